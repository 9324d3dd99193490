/*
 * Shows an image, decoded from bytes supplied at creation, inside a dialog styled with
 * `CustomDialog`. `newInstance` stores the bytes in the fragment arguments under "data".
 * `onCreateDialog` reads them back, decodes them to a bitmap and puts it into the inflated
 * layout's ImageView. `show` drops the `IllegalStateException` raised once state is saved.
 */
package cn.com.beltalor.beltalor.mvp.dialog

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.beltalor.beltalor.R

class ScanWeChatDialogFragment : DialogFragment() {

    companion object {
        /**
         * Passing the bytes through the arguments Bundle lets the framework restore them when it
         * recreates the fragment.
         */
        fun newInstance(bytes: ByteArray): ScanWeChatDialogFragment {
            val fragment = ScanWeChatDialogFragment()
            val bundle = Bundle()
            bundle.putByteArray("data", bytes)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.CustomDialog)
        // Throws if the fragment was not built through `newInstance`, since nothing else sets
        // "data".
        val data = arguments!!.getByteArray("data")!!
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_scan_payment_wechat, null)
        val ivWechatPaymentCode = view.findViewById<View>(R.id.ivWechatPaymentCode) as ImageView
        // `decodeByteArray` returns null for bytes it cannot decode, which leaves the ImageView
        // blank.
        val imgByte = BitmapFactory.decodeByteArray(data, 0, data.size)
        ivWechatPaymentCode.setImageBitmap(imgByte)
        dialog.setContentView(view)
        dialog.create()
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ignored: IllegalStateException) {
            // the state is already saved, so the dialog is not shown
        }

    }
}
