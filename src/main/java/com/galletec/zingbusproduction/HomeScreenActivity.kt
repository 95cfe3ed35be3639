/*
 * Home screen that greets the stored user, routes tile taps to DetailsActivity screens or the
 * stock-in bottom sheet, and handles logout. Shortly after creation it calls
 * TaskOperations.getAllTaskStatus. AllTaskStatusEvent posts are received on the main thread; the
 * first listed task's fields are passed as extras to NotificationService when the network is up
 * and the service is not already running. The activity registers on EventBus in onStart and
 * unregisters in onDestroy, so it stays subscribed while stopped. A SettingsEvent opens the system
 * app-details settings page.
 */
package com.galletec.zingbusproduction

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.galletec.zingbusproduction.AuditFlow.Activities.DetailsActivity
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.databinding.ActivityHomeScreenBinding
import com.galletec.zingbusproduction.jobManagement.stockIn.StockInBottomSheetFragment
import com.galletec.zingbusproduction.model.eventModel.SettingsEvent
import com.galletec.zingbusproduction.uploadMedia.AllTaskStatusEvent
import com.galletec.zingbusproduction.uploadMedia.ConnectionCheck
import com.galletec.zingbusproduction.uploadMedia.NotificationService
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.TaskOperations

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeScreenActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: ActivityHomeScreenBinding
    var sPreferences: SPreferences = SPreferences()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_screen)
        setClickListeners()
        binding.welcome.text = "Welcome, " + sPreferences.getUserName(this)
        // Runs on GlobalScope's default dispatcher, off the main thread, and is not cancelled if
        // the activity is destroyed during the 500 ms delay. By the time the delay ends, onStart
        // has usually registered the subscribers below.
        GlobalScope.launch {
            delay(500)
            TaskOperations().getAllTaskStatus(this@HomeScreenActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onStart, so events still arrive while the activity is in
        // the background. The isRegistered check in onStart stops a second registration on
        // restart, which EventBus would reject with an exception.
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AllTaskStatusEvent) {
        // Only element 0 is used, and an empty list does nothing. Each null field becomes an empty
        // string, so a task with a null uriPath still starts the service with "" as its uriPath.
        if (event.list.size > 0) {
            if (event.list.size > 0) {
                val attachmentName = event.list[0].attachmentName ?: ""
                val attachmentType = event.list[0].attachmentType ?: ""
                val uploadStatus = event.list[0].uploadStatus ?: ""
                val uriPath = event.list[0].uriPath ?: ""
                val taskId = event.list[0].taskId ?: ""
                val partType = event.list[0].partType ?: ""
                uploadAwsMedia(
                    attachmentName,
                    attachmentType,
                    uploadStatus,
                    uriPath,
                    taskId,
                    partType
                )
            }
        }
    }

    private fun uploadAwsMedia(
        attachmentName: String,
        attachmentType: String,
        uploadStatus: String,
        uriPath: String,
        taskId: String,
        partType: String
    ) {
        if (ConnectionCheck(this).isNetworkConnected()) {
            // If the service is already running, this event's task is not sent anywhere, and
            // nothing retries it here.
            if (!Utility.isServiceRunning("NotificationService", this)) {
                startNewService(
                    attachmentName,
                    attachmentType,
                    uploadStatus,
                    uriPath,
                    taskId,
                    partType,
                    NotificationService::class.java
                )
            }
        } else {
            // When offline, only this toast appears; the task is not queued again by this method.
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun startNewService(
        attachmentName: String,
        attachmentType: String,
        uploadStatus: String,
        uriPath: String,
        taskId: String,
        partType: String,
        aClass: Class<*>
    ) {
        // From API 26, a background-started service must be launched with startForegroundService
        // and must then call startForeground promptly. Both branches put the same six extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(this, aClass)
            intent.putExtra("attachmentName", attachmentName)
            intent.putExtra("attachmentType", attachmentType)
            intent.putExtra("uploadStatus", uploadStatus)
            intent.putExtra("uriPath", uriPath)
            intent.putExtra("taskId", taskId)
            intent.putExtra("partType", partType)
            startForegroundService(intent)
        } else {
            val intent = Intent(this, aClass)
            intent.putExtra("attachmentName", attachmentName)
            intent.putExtra("attachmentType", attachmentType)
            intent.putExtra("uploadStatus", uploadStatus)
            intent.putExtra("uriPath", uriPath)
            intent.putExtra("taskId", taskId)
            intent.putExtra("partType", partType)
            startService(intent)
        }
    }

    private fun setClickListeners() {
        binding.rlIssues.setOnClickListener(this)
        binding.tl.menuBtn.setOnClickListener(this)
        binding.tl.btnLogout.setOnClickListener(this)
        binding.rlStockIn.setOnClickListener(this)
        binding.rlStockOut.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            // When v is null, both sides are null and this branch matches, so a null view does
            // nothing. Taps on rl_jobs and menuBtn also do nothing.
            v?.let { R.id.rl_jobs } == v?.id -> {

            }
            v?.id == R.id.rl_issues -> {
                val jobIntent = Intent(this, DetailsActivity::class.java)
                jobIntent.putExtra("whichFragment", "RaisedIssuesFragment")
                startActivity(jobIntent)
            }
            v?.id == R.id.rl_stock_in -> {
                // Shown with an empty tag, so it cannot be found later by tag.
                StockInBottomSheetFragment().show(supportFragmentManager, "")
            }
            v?.id == R.id.rl_stock_out -> {
                val jobIntent = Intent(this, DetailsActivity::class.java)
                jobIntent.putExtra("whichFragment", "StockOutFragment")
                startActivity(jobIntent)
            }
            v?.id == R.id.menuBtn -> {

            }
            v?.id == R.id.btnLogout -> {
                sPreferences.resetSharePreference(this)
                startActivity(Intent(this, LoginActivity::class.java))
                // finishAffinity removes this activity and those below it in the task, so back
                // from the login screen does not return here after the preferences are cleared.
                finishAffinity()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SettingsEvent) {
        openSettings()
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a "package:" URI from a fixed package string rather than from the runtime
        // packageName.
        val uri: Uri = Uri.fromParts("package", "com.galletec.zingbusproduction", null)
        intent.data = uri
        startActivity(intent)
    }

}
