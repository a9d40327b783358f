/*
 * Holds a receipt's header fields and its list of content entries as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel mirror each other field by field in constructor order.
 */
package jp.co.syvarel.payment.ui.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ReceiptDetail(
  val logo: String?,
  val receipts: List<Receipts>,
  val receiptType: String,
  val slipNo: String?,
  val branchCode: String,
  val registerNum: Int?,
  val receiptNum: Int?,
  val businessDate: String,
  val paymentDatetime: String
) : Parcelable {
  /**
   * Each entry is a single non-null contents string, read back with !! so a missing string throws.
   */
  data class Receipts(
    val contents: String
  ) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(contents)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Receipts> = object : Parcelable.Creator<Receipts> {
        override fun createFromParcel(parcel: Parcel): Receipts {
          return Receipts(
            parcel.readString()!!
          )
        }

        override fun newArray(size: Int): Array<Receipts?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(logo)
    // The list is written as its size followed by each entry, so the reader knows how many
    // Receipts to read; an empty list writes just 0.
    out.writeInt(receipts.size)
    for (receipt in receipts) {
      receipt.writeToParcel(out, flags)
    }
    out.writeString(receiptType)
    out.writeString(slipNo)
    out.writeString(branchCode)
    // Each nullable Int gets a presence flag: 0 for null, or 1 followed by the value.
    if (registerNum == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(registerNum)
    }
    if (receiptNum == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(receiptNum)
    }
    out.writeString(businessDate)
    out.writeString(paymentDatetime)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ReceiptDetail> = object : Parcelable.Creator<ReceiptDetail> {
      override fun createFromParcel(parcel: Parcel): ReceiptDetail {
        // The !! reads rely on writeToParcel having written receiptType, branchCode, businessDate
        // and paymentDatetime, which Kotlin typing keeps non-null.
        return ReceiptDetail(
          parcel.readString(),
          parcel.readInt().let { size ->
            ArrayList<Receipts>(size).apply {
              // The list is pre-sized to the written count and filled by reading exactly that many
              // entries in order.
              repeat(size) { add(Receipts.CREATOR.createFromParcel(parcel)) }
            }
          },
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()!!,
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<ReceiptDetail?> {
        return arrayOfNulls(size)
      }
    }
  }
}
