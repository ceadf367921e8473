/*
 * Marks the app's Glide module so Glide's annotation processor finds it.
 */
package org.sollavo.beforeandafter.shared

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
