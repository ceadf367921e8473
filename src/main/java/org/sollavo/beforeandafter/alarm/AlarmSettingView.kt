/*
 * Marker interface for the alarm dialog view; it declares no members.
 */
package org.sollavo.beforeandafter.alarm

interface AlarmSettingView
