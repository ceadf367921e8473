package org.sollavo.beforeandafter.shared.data.record

import android.content.Context

import java.io.File
import java.util.Date

/**
 * Holds one entry of weight, rate and memo plus up to five image paths. By default, date is the
 * current time in epoch milliseconds. Each file getter resolves its stored path against
 * context.filesDir and returns null when that path is unset.
 */
data class Record(
    var date: Long = Date().time, // 記録の日付
    var weight: Float = 0f,       // 体重
    var rate: Float = 0f,         // 体脂肪率
    var frontImagePath: String? = null, // 前の画像パス
    var sideImagePath: String? = null,  // 横の画像パス
    var otherImagePath1: String? = null, // その他の画像1
    var otherImagePath2: String? = null, // その他の画像2
    var otherImagePath3: String? = null, // その他の画像3
    var memo: String = "",
) {
    // ストレージのパスからファイルを取得するヘルパー関数
    fun getFrontImageFile(context: Context): File? = frontImagePath?.let { File(context.filesDir, it) }
    fun getSideImageFile(context: Context): File? = sideImagePath?.let { File(context.filesDir, it) }

    fun getOtherImageFile1(context: Context): File? = otherImagePath1?.let { File(context.filesDir, it) }
    fun getOtherImageFile2(context: Context): File? = otherImagePath2?.let { File(context.filesDir, it) }
    fun getOtherImageFile3(context: Context): File? = otherImagePath3?.let { File(context.filesDir, it) }
}
