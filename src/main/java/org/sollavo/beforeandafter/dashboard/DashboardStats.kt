/*
 * Per-record dashboard data: unit system, precision, weight unit label and three optional photos.
 */
package org.sollavo.beforeandafter.dashboard

import org.sollavo.beforeandafter.gallery.GalleryPhoto

class DashboardStats(val isMetric: Boolean, val precision: Int, val weightUnit: String, val startPhoto: GalleryPhoto?, val currentPhoto: GalleryPhoto?, val endPhoto: GalleryPhoto?)
