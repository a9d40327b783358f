/*
 * Keeps one identifier in two Kotpref preference stores, a main one and a backup, and keeps a
 * SHA-256 hex hash of it in the main store. saveUuid writes all three values. reconcileUuid copies
 * a value that only one store holds into the other store. getHashedUuid returns the stored hash,
 * or reconciles the stores and hashes the result.
 */
package jp.co.syvarel.app.gusto.repository

import com.chibatching.kotpref.KotprefModel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import jp.co.syvarel.app.gusto.system.device.DeviceInfo

internal class UUIDRepository : IdentityStore {

  override fun generateUuid(): String = UUID.randomUUID().toString()

  /**
   * mainDBとbackupDBに保存されたUUIDを突き合わせる。
   *
   * 両方に保存されていればmainDBのUUIDを返す。
   * 片方にしか保存されていない場合はもう一方へ複製し、nullを返す。
   */
  override fun reconcileUuid(): String? {
    val mainUuid = MainRepository.uuid
    val backupUuid = BackupRepository.uuid
    // A value is returned only when both stores hold one. If the two values differ, the main value
    // wins and the backup is left unchanged.
    return when {
      mainUuid == "" && backupUuid == "" -> null
      mainUuid == "" && backupUuid != "" -> {
        // backupDBのUUIDをmainDBへ復元する
        MainRepository.uuid = backupUuid
        null
      }
      mainUuid != "" && backupUuid == "" -> {
        // mainDBのUUIDをbackupDBへ複製する
        BackupRepository.uuid = mainUuid
        null
      }
      else -> mainUuid
    }
  }

  override fun saveUuid(uuid: String) {
    MainRepository.uuid = uuid
    BackupRepository.uuid = uuid
    // Overwriting hash_uuid here replaces a hash cached for an earlier id, so getHashedUuid then
    // returns the hash of this id.
    MainRepository.hashUUID = uuid.sha256()
  }

  override fun getDeviceId(): String = DeviceInfo.getDeviceId()

  override fun getHashedUuid(): String {
    val hashed = MainRepository.hashUUID
    if (hashed.isNotBlank()) return hashed
    // The result is cached in hash_uuid, so later calls skip reconciliation until saveUuid
    // overwrites it. A null from reconcileUuid is hashed as an empty input and is not cached.
    val uuid = reconcileUuid() ?: return "".sha256()
    return uuid.sha256().also { MainRepository.hashUUID = it }
  }

  /** 指定した文字列をSHA-256ハッシュ化して16進表記の文字列にする */
  private fun String.sha256(): String {
    try {
      val md: MessageDigest = MessageDigest.getInstance("SHA-256")
      md.update(toByteArray(Charsets.UTF_8))

      val sb = StringBuilder()
      // 1バイトずつ2桁の16進数に変換する
      md.digest()
        .map { String.format("%02x", it) }
        .forEach { sb.append(it) }
      return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
      e.printStackTrace()
      return ""
    }
  }

  /**
   * The main store lives in its own preference file and holds the id and its hash.
   */
  private object MainRepository : KotprefModel() {
    override val kotprefName: String = "skl_user"

    var uuid by stringPref(key = "uuid")
    var hashUUID by stringPref(key = "hash_uuid")
  }

  /**
   * The backup store is a separate file that holds only the id, so reconcileUuid can restore
   * either copy from the other.
   */
  private object BackupRepository : KotprefModel() {
    override val kotprefName: String = "skl_user_backup"
    var uuid by stringPref(key = "uuid")
  }
}
