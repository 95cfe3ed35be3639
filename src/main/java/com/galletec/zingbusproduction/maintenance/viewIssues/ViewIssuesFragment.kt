/*
 * Loads the issues reported for one bus and shows them in a selectable list, with an empty-state
 * view when there are none. onCreateView builds the binding and a new ViewIssuesVM. onViewCreated
 * then reads the bus and date arguments, attaches the adapter and starts the fetch. The view
 * model's resp and noData values come back through observers, which refill the list that the
 * adapter shares. Selected items are either passed to a reject bottom sheet or packed into a
 * CreateJobRequest for JobsAttachmentCostFragment. Rows can open image or audio previews, and a
 * RejectEvent received between onStart and onStop triggers a fresh fetch.
 */
package com.galletec.zingbusproduction.maintenance.viewIssues

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.ImageHeaders
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.bottomsheet.AddRejectRemarksBottomSheet
import com.galletec.zingbusproduction.databinding.FragmentViewIssuesBinding
import com.galletec.zingbusproduction.jobManagement.addAttachmentAndCost.JobsAttachmentCostFragment
import com.galletec.zingbusproduction.model.RejectEvent
import com.galletec.zingbusproduction.model.maintenance.viewIssues.Data
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ViewIssuesFragment : Fragment() {

    lateinit var binding: FragmentViewIssuesBinding
    lateinit var toolbarText : TextView
    lateinit var btnBack : ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var viewModel : ViewIssuesVM
    /**
     * Filled from the "busId" argument, or "" when missing; used for every fetch and forwarded to
     * the job screen.
     */
    var busId = ""
    var busRc = ""
    /**
     * Player of the latest audio dialog. It is released when that dialog is dismissed, and
     * released and nulled in onDestroyView.
     */
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * The adapter holds this same instance, so observers change it in place and then notify.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    var list = ArrayList<Data>()
    var adapter: ViewIssuesAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_issues, container, false)
        // Built directly rather than through a provider, so each new view gets a fresh view model
        // with no earlier results.
        viewModel = ViewIssuesVM()
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        busId = arguments?.getString("busId")?: ""
        busRc = arguments?.getString("busRc")?: ""
        // Dates are set on the view model before the fetch below, so the request can use them.
        viewModel.startDate = arguments?.getString("startDate")?: ""
        viewModel.endDate = arguments?.getString("endDate")?: ""
        toolbarText = binding.txtToolbarTitle
        toolbarText.text = busRc

        recyclerView = binding.viewIssuesRecycler
        btnBack = binding.btnBack

        setAdapter()
        setClickListener()

        // Runs only while attached to an activity. Results arrive later through noData and resp,
        // not as a return value.
        activity?.let { viewModel.fetchCreatedIssueTripById(it, busId) }

        // A null value changes nothing. Unlike the resp observer, this one leaves the create-job
        // and reject buttons as they are.
        viewModel.noData.observe(viewLifecycleOwner, Observer {
            if (viewModel.noData.value == true) {
                binding.clNodataFound.visibility = View.VISIBLE
                binding.viewIssuesRecycler.visibility = View.GONE
            }else if (viewModel.noData.value == false) {
                binding.clNodataFound.visibility = View.GONE
                binding.viewIssuesRecycler.visibility = View.VISIBLE
            }
        })

        // A non-empty response shows the list and both action buttons. An empty one clears the list
        // and hides it with both action buttons. A null value changes nothing.
        viewModel.resp.observe(viewLifecycleOwner, Observer {
            if (viewModel.resp.value != null) {
                if (viewModel.resp.value!!.size > 0) {
                    binding.clNodataFound.visibility = View.GONE
                    binding.viewIssuesRecycler.visibility = View.VISIBLE
                    binding.btnCreateJob.visibility = View.VISIBLE
                    binding.btnReject.visibility = View.VISIBLE

                    list.clear()
                    list.addAll(viewModel.resp.value!!)
                    adapter?.notifyDataSetChanged()
                } else {
                    binding.clNodataFound.visibility = View.VISIBLE
                    binding.viewIssuesRecycler.visibility = View.GONE
                    binding.btnCreateJob.visibility = View.GONE
                    binding.btnReject.visibility = View.GONE
                    list.clear()
                    adapter?.notifyDataSetChanged()
                }
            }
        })

    }

    fun setAdapter()
    {
        // Stays null when there is no activity. The recycler then has no adapter, and the later
        // adapter?.notifyDataSetChanged calls do nothing.
        adapter = activity?.let {
            // Each row reports its position and an action string, which itemClicked handles.
            ViewIssuesAdapter(it,list){pos,type->
                itemClicked(pos, type)
            }
        }
        recyclerView.adapter = adapter
    }

    private fun setClickListener() {
        btnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.btnReject.setOnClickListener{
            // Collects the ids of the selected rows; every selected row must carry a non-null _id.
            val selIds = ArrayList<String>()
            for (i in 0 until list.size) {
                if (list[i].isSelected)
                    selIds.add(list[i]._id!!)
            }
            // With at least one selection, the ids go to the remarks sheet. With none, only a
            // toast is shown.
            if (selIds.size > 0){
                val addUpdateRejectRemarks = context?.let { it1 ->
                    AddRejectRemarksBottomSheet(it1, selIds)
                }
                // Shown with the activity's fragment manager, so the sheet is not a child of this
                // fragment.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    addUpdateRejectRemarks?.show(fragmentManager, "AddRejectRemarksBottomSheet")
                }
            }else{
                Toast.makeText(context, getString(R.string.please_select_issue), Toast.LENGTH_SHORT).show()
            }

        }

        binding.btnCreateJob.setOnClickListener {
            // Adds one entry per selected row, holding the issue id, bus id, sub-issue name and
            // the stored hub name. For example, five rows with two selected give two entries that
            // share one hubName.
            var selDatas = ArrayList<CreateJobRequest.Data>()
            val selIds = ArrayList<String>()
            val hubName = SPreferences().getHubName(context)

            for (i in 0 until list.size) {
                if (list[i].isSelected) {
                    selIds.add(list[i]._id!!)
                    selDatas.add(CreateJobRequest.Data(list[i]._id, list[i].busId, list[i].subIssueName, hubName))
                }
            }
            if (selIds.size > 0) {
                val bundle = Bundle()
                bundle.putString("busId", busId)
                bundle.putString("busRc", busRc)
                // putParcelable requires CreateJobRequest to be Parcelable; the next screen reads
                // it back under "createJobRequest".
                bundle.putParcelable("createJobRequest", CreateJobRequest(selDatas))

                val fragment = JobsAttachmentCostFragment()
                fragment.arguments = bundle

                // Places the job screen in R.id.frameLayout under the tag
                // "JobsAttachmentCostFragment". The three boolean flags are passed as given.
                UsedMethods.addReplaceFragment(
                    context,
                    fragment,
                    R.id.frameLayout,
                    true,
                    true,
                    false,
                    "JobsAttachmentCostFragment"
                )

            }else {
                Toast.makeText(context, getString(R.string.please_select_issue), Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun itemClicked(pos: Int, type: String) {

        // Any other action string is ignored. The clicked row must have a non-null voiceNote or
        // image for the matching action.
        if (type == "play_audio") {
            audioPreviewDialog(list[pos].voiceNote!!)
        }
        else if (type == "image_preview"){
            imagePreviewDialog(list[pos].image!!)
        }

    }


    private fun imagePreviewDialog(image_url:String) {
        // When there is no context the dialog is null, and every step below does nothing.
        val attachDialog = context?.let { Dialog(it) }
        attachDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        attachDialog?.setContentView(R.layout.image_preview)
        attachDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        attachDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches outside do not close the preview; only the close icon dismisses it.
        attachDialog?.setCanceledOnTouchOutside(false)
        attachDialog?.show()

        val close = attachDialog?.findViewById<ImageView>(R.id.close)
        close?.setOnClickListener {
            attachDialog?.dismiss()
        }

        val imgPreview = attachDialog?.findViewById<ImageView>(R.id.imgPreview)
        imgPreview?.let {
            // A path containing "complaint" is treated as relative. It gets the media host prefix
            // and goes through ImageHeaders.getUrlWithHeaders. Any other path is loaded exactly as
            // given. If loading fails, ic_bank is shown.
            if (image_url.contains("complaint")) {
                Glide
                    .with(this)
                    .load(ImageHeaders.getUrlWithHeaders("https://media.example/" + image_url))
                    .error(R.drawable.ic_bank)
                    .into(it)
            }else {
                Glide
                    .with(this)
                    .load(image_url)
                    .error(R.drawable.ic_bank)
                    .into(it)
            }
        }
    }

    private fun audioPreviewDialog(path: String) {
        val playAudioDialog = context?.let { Dialog(it) }
        playAudioDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Reuses the video preview layout, whose PlayerView plays the audio.
        playAudioDialog?.setContentView(R.layout.dialog_video_preview)
        playAudioDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        playAudioDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        playAudioDialog?.setCanceledOnTouchOutside(false)
        playAudioDialog?.show()

        val close = playAudioDialog?.findViewById<ImageView>(R.id.imgBack)
        close?.setOnClickListener {
            playAudioDialog?.dismiss()
        }

        val playerView = playAudioDialog?.findViewById<View>(R.id.exoplayer) as PlayerView

        try {
            val title = "exoplayer_audio"
            val audioPath: String

            // A "complaint" path gets the media host prefix and a source query parameter appended.
            // For example, "complaint/a.mp3" becomes prefix + "complaint/a.mp3?source=marshalapp".
            // Any other path is used unchanged.
            audioPath = if (path.contains("complaint")) {
                "https://media.example/" + path + "?source=marshalapp"
            } else {
                path
            }

            val BANDWIDTH_METER = DefaultBandwidthMeter()
            // Track selection uses an adaptive factory inside a DefaultTrackSelector.
            val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
            val trackSelector: TrackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

            // Create a player instance.
            this.exoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector)

            val uri = Uri.parse(audioPath)
            // The title string is the HTTP user agent, and every request from this factory sends
            // the Origin header set on the next line.
            val dataSourceFactory = DefaultHttpDataSourceFactory(title)
            dataSourceFactory.defaultRequestProperties.set("Origin", "transit.example")
            val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
            // Extractor-based source for a single progressive file, with no event handler or
            // listener attached.
            val audioSource: MediaSource = ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null)

            playerView.player = this.exoPlayer
            this.exoPlayer?.prepare(audioSource)
            // Playback starts as soon as the prepared source is ready.
            this.exoPlayer?.playWhenReady = true
        } catch (e: Exception) {
            Log.e("ViewIssuesFragment", "Error : $e")
        }

        // Dismissing the dialog releases the player, and any error from release is ignored.
        playAudioDialog?.setOnDismissListener {
            try {
                this.exoPlayer?.release()
            }catch (e:Exception){

            }
        }

    }


    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so a non-sticky RejectEvent posted while
        // stopped is never received here.
        EventBus.getDefault().register(this)
    }
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Releases any player still held before the view goes away, ignores release errors and clears
     * the field.
     */
    override fun onDestroyView() {
        try {
            exoPlayer?.release()
        } catch (e: Exception) {
        }
        exoPlayer = null
        super.onDestroyView()
    }

    /**
     * Handled on the main thread. The refetch replaces the list through the resp observer, so
     * rejected issues drop out once the server stops returning them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RejectEvent) {

        activity?.let { viewModel.fetchCreatedIssueTripById(it, busId) }
    }

}
