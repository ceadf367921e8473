package org.sollavo.beforeandafter.preference.backup.googledrive.backup

import org.sollavo.beforeandafter.shared.data.record.Record

/**
 * バックアップ処理用の記録データと画像情報を保持するデータクラス。
 *
 * @param records バックアップする記録データのリスト
 * @param imageFileNameToDriveFileId 画像ファイル名から Google ドライブのファイル ID へのマップ
 */
class BackupPayload(
    val records: MutableList<Record>,
    var imageFileNameToDriveFileId: MutableMap<String, String>
)
