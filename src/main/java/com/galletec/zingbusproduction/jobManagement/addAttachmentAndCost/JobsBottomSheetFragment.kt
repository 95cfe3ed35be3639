/*
 * A bottom sheet that lets the user capture or pick one image, compresses it and hands the
 * resulting path to an ItemAddedListener on confirm. Tapping upload asks Dexter for camera and
 * storage permissions. On Android Q and later the camera writes to a temp file whose path is kept
 * in currentPhotoPath across recreation; older versions open a chooser built by Utility instead.
 * Both launches use request code 200, and onActivityResult passes the image to ImageCompression,
 * whose callback fills capturedFile. Confirm works only after that callback has run.
 */
package com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.theartofdev.edmodo.cropper.CropImage
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.ImageCompression
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.databinding.FragmentBottomSheetDialogBinding
import com.galletec.zingbusproduction.model.eventModel.SettingsEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class JobsBottomSheetFragment : BottomSheetDialogFragment() , ImageCompression.SampledImageAsyncResp{

    /**
     * Set by the host; it receives the image path on confirm and a refresh call each time the view
     * is destroyed.
     */
    var listener:ItemAddedListener?=null

    var whichDialog:Int=0

    var attachmentName=""

    lateinit var ivCross:ImageView

    /**
     * Stays null until onSampledImageAsyncPostExecute runs, and confirm is blocked while it is
     * null.
     */
    var capturedFile: File? = null

    lateinit var binding:FragmentBottomSheetDialogBinding

    /**
     * Reading this before createImageFile or the restore in onCreate assigns it throws
     * UninitializedPropertyAccessException; in onActivityResult the surrounding catch handles
     * that.
     */
    lateinit var currentPhotoPath:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the path if the fragment is recreated while the camera app is in front, so the
        // result can still find the file.
        savedInstanceState?.getString("currentPhotoPath")?.let { currentPhotoPath = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check stops a read of the lateinit before any photo file exists.
        if (::currentPhotoPath.isInitialized) outState.putString("currentPhotoPath", currentPhotoPath)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bottom_sheet_dialog, container, false
        )

        return binding.root
    }
    override fun getTheme(): Int {
            return R.style.CustomBottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button is looked up by id rather than through the binding, so ivCross must be
        // set before setClickListeners runs.
        ivCross=view.findViewById(R.id.close)

        setClickListeners()
        setDialogType()
    }

    private fun setDialogType() {

        // fromHtml renders any markup in the string resource.
        binding.dialogHeader.text=Html.fromHtml(resources.getString(R.string.add_attachment))

        binding.enterRemark.visibility = View.GONE
        binding.uploadImage.visibility = View.VISIBLE

        binding.tvUploadImage.setOnClickListener {
            takeImage()
        }
    }

    private fun setClickListeners() {
        ivCross.setOnClickListener {
            dismiss()
        }

        binding.confirmBtn.setOnClickListener {
            if(capturedFile!=null){
                listener?.itemsAdded(capturedFile?.path ?: "")
                dismiss()
            }else{
                Toast.makeText(context,"Please Capture Image!!",Toast.LENGTH_LONG).show()
            }

        }
    }



    private fun takeImage() {
        // All three permissions must be granted before either capture path starts.
        val permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        Dexter.withActivity(activity)
            .withPermissions(*permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val cameraIntent: Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            val packageManager = activity?.packageManager
                            // When no app can handle the capture intent, the tap does nothing.
                            if (packageManager != null && cameraIntent.resolveActivity(packageManager) != null) {

                                val photoFile: File? = try {
                                    createImageFile()
                                } catch (e: Exception) {
                                    null
                                }
                                // If the file cannot be created, the exception is swallowed and
                                // the camera is not launched.
                                if (photoFile != null) {
                                    val photoURI: Uri? = context?.let {
                                        // The authority must match a FileProvider declared for the
                                        // app, otherwise getUriForFile throws.
                                        FileProvider.getUriForFile(
                                            it,
                                            "com.galletec.zingbusproduction.provider",
                                            photoFile
                                        )
                                    }
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                                    // The chooser path uses the same code 200, and
                                    // onActivityResult tells the two paths apart by SDK version.
                                    startActivityForResult(cameraIntent, 200)
                                }
                            }
                        } else {

                            activity?.let {
                                startPickImageActivity(it,true)
                            }

                        }
                    } else {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            // Posts a SettingsEvent on the default EventBus for a subscriber
                            // elsewhere.
                            EventBus.getDefault().post(SettingsEvent())
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest?>,
                    token: PermissionToken
                ) {


                    // Goes straight on with the system prompt without showing a rationale.
                    token.continuePermissionRequest()
                }
            }).check()
    }
    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_mmss").format(Date())
        val storageDir: File? = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters after the prefix, so two files created in the same
        // second still get different names; a null storageDir makes it use the system temp
        // directory.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Besides the restore in onCreate, this is the only assignment of the lateinit
            // currentPhotoPath. onActivityResult reads it on Q and later.
            currentPhotoPath = absolutePath
        }
    }

    private fun startPickImageActivity(activity: Activity, includeCamera: Boolean) {
        val builder = StrictMode.VmPolicy.Builder()
        // Installs a VM policy built with no detections, which replaces whatever policy was active
        // before the chooser starts.
        StrictMode.setVmPolicy(builder.build())
        startActivityForResult(Utility.getPickImageChooserIntent(activity, activity.getString(R.string.pick_image_intent_chooser_title), includeCamera), 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if(requestCode==200&&resultCode == Activity.RESULT_OK) {
            try {

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val file = File(currentPhotoPath)
                    // On Q and later the camera wrote straight to currentPhotoPath, so that file
                    // is compressed; the result arrives in onSampledImageAsyncPostExecute.
                    ImageCompression(this).execute(file.path, "", "true", "512")
                } else {
                    // CropImage works out whether the result came from the camera or from a picked
                    // image, and only the URI's path component is passed on.
                    val imageUri = context?.let { CropImage.getPickImageResultUri(it, intent) }
                    ImageCompression(this).execute(imageUri?.path, "", "true", "512")
                }

            } catch (e: Exception) {
              e.printStackTrace()
            }

        }
    }

    override fun onSampledImageAsyncPostExecute(file: File) {
        // Setting capturedFile is what lets confirm go ahead; the upload prompt is then swapped
        // for the success label.
        capturedFile=file

        binding.tvUploadImage.visibility=View.GONE
        binding.tvUploadSuccess.visibility=View.VISIBLE

        binding.uploadImage.background = context?.let { ContextCompat.getDrawable(it,R.drawable.yellow_curved_border_rect) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Called on every view destruction, whether or not an image was confirmed.
        listener?.refreshImageAdapter()
    }

}
