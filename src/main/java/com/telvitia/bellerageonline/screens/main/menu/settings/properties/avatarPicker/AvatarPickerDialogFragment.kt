/*
 * Offers two ways to get an avatar image, each handing off to CropAvatarActivity and then closing
 * the sheet. The camera row first asks for the CAMERA permission; on grant, a new temporary JPEG
 * is created and exposed through a FileProvider URI for TakePicture to write into, and a
 * successful shot goes to the cropper with true. The file row opens the system content picker
 * filtered to images and passes the chosen URI string with false.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.avatarPicker

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.databinding.FragmentAvatarPickerBinding
import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarActivity
import com.telvitia.bellerageonline.utils.filepicker.FilePicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

class AvatarPickerDialogFragment : BottomSheetDialogFragment() {

    private val mimeTypeImg: String = "image/*"
    private var tempPhotoUri: Uri? = null

    /**
     * All three launchers are registered in property initializers, so registration happens while
     * the fragment is constructed, as the Activity Result API requires; this callback can use
     * cameraLauncher, declared below, because it only runs later.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onCameraPermission)

    private fun createUriForNewPicture(): Uri {
        // createTempFile adds random characters between this prefix and the .jpg suffix, so two
        // calls in the same millisecond still get distinct files.
        val imageFileName: String = "IMG_" + System.currentTimeMillis()
        val image: File = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
        return FileProvider.getUriForFile(requireContext(), "com.telvitia.bellerageonline.provider", image)
    }

    private fun onCameraPermission(isGranted: Boolean) {
        if (isGranted) {
            val uri = createUriForNewPicture()
            tempPhotoUri = uri
            cameraLauncher.launch(uri)
        } else {
            Toast.makeText(requireContext(), R.string.error_permission, Toast.LENGTH_SHORT).show()
        }
    }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ::onCameraResult)

    private fun onCameraResult(isSuccess: Boolean) {
        if (isSuccess) {
            val lastImage = FilePicker.getLastImage(requireActivity())
            CropAvatarActivity.start(
                requireContext(),
                lastImage?.path,
                true
            )
        }
        // Runs whether or not the shot succeeded, so a cancelled camera also closes the sheet.
        findNavController().navigateUp()
    }

    private val photoChooserLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), ::onPickerResult)

    private fun onPickerResult(uri: Uri?) {
        // A null URI means the user backed out of the picker; the sheet still closes below.
        uri?.let { CropAvatarActivity.start(requireActivity(), it.toString(), false) }
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAvatarPickerBinding.inflate(inflater, container, false)
        binding.openCameraTv.text = getString(R.string.open_camera)
        binding.openCameraTv.setOnClickListener { requestCameraPermission.launch(Manifest.permission.CAMERA) }

        binding.pickFileTv.text = getString(R.string.open_picker)
        binding.pickFileTv.setOnClickListener { photoChooserLauncher.launch(mimeTypeImg) }

        return binding.root
    }

}
