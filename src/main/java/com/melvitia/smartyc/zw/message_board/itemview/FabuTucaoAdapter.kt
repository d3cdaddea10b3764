/*
 * Shows picked photos as thumbnails followed by an add-photo tile, with a backing list that mixes
 * TImage entries and an Int drawable id for the tile. Tapping the tile opens a two-choice dialog
 * that starts album or camera picking through a PhotoHelper set up with the shared TakePhoto.
 * Clearing a thumbnail removes the same index from both this list and the activity's fileList, so
 * the two lists must stay aligned by index.
 */
package com.melvitia.smartyc.zw.message_board.itemview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.justcode.hxl.photoutil_libary.app.TakePhoto
import com.justcode.hxl.photoutil_libary.model.TImage
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.message_board.FabuTucaoActivity
import com.melvitia.smartyc.zw.message_board.PhotoHelper
import java.io.File

class FabuTucaoAdapter(var activity: FabuTucaoActivity, var list: MutableList<Any>, var takePhoto: TakePhoto) :
        RecyclerView.Adapter<FabuTucaoAdapter.ViewHolder>() {
    /**
     * Created on the first tile tap and reused after that. The dialog calls it, so it must be set
     * before the dialog is shown.
     */
    var photoHelper: PhotoHelper? = null
    /**
     * Built once. Item 0 starts album picking and item 1 starts the camera, both through the
     * helper that showSelectPhoto last configured.
     */
    val selectDialog by lazy {
        AlertDialog.Builder(activity)
                .setItems(arrayOf("相册选择", "相机选择")) { dialog, which ->
                    when (which) {
                        0 -> photoHelper?.takePhotoByAlbum()
                        1 -> photoHelper?.takePhotoByTake_a_Photo()
                    }
                }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_fabutucao_photo, parent, false)
        return FabuTucaoAdapter.ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val itemView = holder.itemView
        // Rows are recycled, so any listener left from an earlier tile binding is cleared before
        // the row is rebound as a thumbnail.
        itemView.findViewById<ImageView>(R.id.iv_item_image).setOnClickListener(null)

        if (list[position] is TImage) {

            val tImage = list[position] as TImage
            Glide.with(itemView).load(File(tImage.compressPath))
                    .into(itemView.findViewById<ImageView>(R.id.iv_item_image))

            itemView.findViewById<ImageView>(R.id.iv_clear).visible()

            itemView.findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
                // position comes from this binding. The notifyDataSetChanged below rebinds every
                // row, so later taps see current indexes.
                list.removeAt(position)
                activity.fileList.removeAt(position)
                // If the last remaining item is an image, there is no tile, as when nine photos
                // filled the list. Removing one of nine leaves eight images, and the tile is
                // appended back.
                if (list[list.size - 1] is TImage) {
                    list.add(R.drawable.tucao_fabu_tianjiatupian)
                }
                notifyDataSetChanged()
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_clear).invisible()
            itemView.findViewById<ImageView>(R.id.iv_item_image).setImageResource(list[position] as Int)
            itemView.findViewById<ImageView>(R.id.iv_item_image).setOnClickListener {
                showSelectPhoto()
            }
        }
    }

    /**
     * Recomputes the pick limit on every tap. With three images plus the tile the size is 4, so 9
     * - 3 = 6 more may be chosen.
     */
    private fun showSelectPhoto() {
        if (photoHelper == null) {
            photoHelper = PhotoHelper()
        }
        // the last item is the "add photo" placeholder, the rest are picked images
        photoHelper?.limitNumber = 9 - (list.size - 1)
        photoHelper?.completeConfiguration(takePhoto)
        selectDialog.show()
    }

    fun update(list: MutableList<Any>) {
        this.list = list
        notifyDataSetChanged()
    }
}
