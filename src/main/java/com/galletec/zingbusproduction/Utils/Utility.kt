package com.galletec.zingbusproduction.Utils

import android.app.Activity
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.theartofdev.edmodo.cropper.CropImage
import com.galletec.zingbusproduction.R

object Utility {




    /**
     * progressDialog and dismissProgressDialog share this field, so only one progress dialog is
     * tracked at a time. It keeps the Context it was built with until it is dismissed or replaced.
     */
    private var mProgressDialog: ProgressDialog? = null



    /**
     * Create an intent to select the source to get image from.<br></br>
     * With the camera included, the camera intents are offered in a chooser.<br></br>
     * Otherwise the gallery's pick intent (ACTION_PICK) is returned.<br></br>
     *
     * @param context used to access Android APIs, like content resolve, it is your activity
     * @param title the title to use for the chooser UI
     * @param includeCamera if to include camera intents
     */
    fun getPickImageChooserIntent(
        context: Context,
        title: CharSequence,
        includeCamera: Boolean
    ): Intent {

        val packageManager = context.packageManager

        if (includeCamera) {
            var allIntents = ArrayList<Intent>()
            allIntents.addAll(CropImage.getCameraIntents(context, packageManager))

            var target: Intent

            if (allIntents.isEmpty()) {
                // When no camera app is found, an empty Intent becomes the chooser target.
                target = Intent()
            } else {
                // The last camera intent becomes the chooser target and is removed from the list,
                // so it is not offered twice through EXTRA_INITIAL_INTENTS.
                target = allIntents[allIntents.size - 1];
                allIntents.removeAt(allIntents.size - 1);
            }


            var chooserIntent = Intent.createChooser(target, title);
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                allIntents.toTypedArray<Parcelable>()
            );

            return chooserIntent;
        }

        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }


    fun dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog != null)
                mProgressDialog!!.dismiss()
            mProgressDialog = null

        } catch (e: Exception) {
            e.printStackTrace()


        }

    }

    fun progressDialog(context: Context) {
        try {
            // A dialog still showing is dismissed before the field is overwritten, so repeated
            // calls leave only one visible.
            if (mProgressDialog != null && mProgressDialog != null)
                mProgressDialog!!.dismiss()


            mProgressDialog = ProgressDialog(context, R.style.AlertDialogCustom)


            // The dialog can't be cancelled, so it stays up until dismissProgressDialog runs.
            mProgressDialog!!.setCancelable(false)
            if (mProgressDialog != null)
                mProgressDialog!!.setCanceledOnTouchOutside(false)


            if (mProgressDialog != null)
                mProgressDialog!!.setMessage("Loading . . .")


            if (mProgressDialog != null)
                mProgressDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    fun getPath(uri: Uri, activity: Context): String? {

        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        var cursor: Cursor? = null


        cursor = activity.contentResolver.query(uri, projection, null, null, null)


        // Returns null when the query gives no cursor or no rows. Otherwise only the first row is read.
        return if (cursor != null) {
            cursor.use {
                val column_index = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                if (it.moveToFirst()) it.getString(column_index) else null
            }


        } else null
    }

    fun showToast(context: Context, message: String?) {

        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getCurrentMillies(): Long {
        return System.currentTimeMillis()
    }

    fun isServiceRunning(serviceName: String, activity: Activity): Boolean {
        var serviceRunning = false
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first 50 running services are checked.
        val l = am.getRunningServices(50)
        val i = l.iterator()
        while (i.hasNext()) {
            val runningServiceInfo = i.next()

            val serviceProcess = runningServiceInfo.service.className
            // This is a substring match on the class name, so a short name can match any service
            // whose class name contains it.
            if (serviceProcess.contains(serviceName)) {

                serviceRunning = true
            }
        }
        return serviceRunning
    }

    fun hideKeyboard(activity: Activity)
    {
        val imm = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.getCurrentFocus()
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }



}
