/*
 * Shows the maintenance issues returned by RaisedIssuesVM in a RecyclerView, and lets the user
 * narrow them by bus RC or reload them for a date range. Each non-empty result from the list
 * LiveData is copied into listData, the full set, and into recyclerData, the list the adapter
 * draws; the RC dropdown is then rebuilt from it. Filtering only rewrites recyclerData from
 * listData, so clearing the search field restores every row without a new request. Date picks and
 * RejectEvent posts both call fetchMaintenanceIssue again, and the chosen range is kept in
 * startDate and endDate for later refetches and for the detail screen.
 */
package com.galletec.zingbusproduction.maintenance.raisedIssues

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.UsedMethods
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.databinding.FragmentRaisedIssuesBinding
import com.galletec.zingbusproduction.maintenance.viewIssues.ViewIssuesFragment
import com.galletec.zingbusproduction.model.RejectEvent
import com.galletec.zingbusproduction.model.maintenance.raisedIssues.Data
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RaisedIssuesFragment : Fragment() {

    lateinit var binding: FragmentRaisedIssuesBinding
    lateinit var viewModel: RaisedIssuesVM
    var recyclerView: RecyclerView? = null
    lateinit var adapter: RaisedIssuesAdapter
    /**
     * Full result of the last fetch; the filters read from it and never change it.
     */
    var listData = ArrayList<Data>()
    /**
     * This is the same instance the adapter was built with, so it must be changed in place and
     * followed by notifyDataSetChanged, not reassigned.
     */
    var recyclerData = ArrayList<Data>()
    /**
     * Holds one entry per issue, so a repeated RC appears here more than once until setRcSpinner
     * applies distinct().
     */
    var rcList = ArrayList<Names>()
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Holds epoch milliseconds as text once a range is picked, and stays empty until then.
     */
    var startDate = ""
    var endDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_raised_issues,
            container,
            false
        )
        // A new RaisedIssuesVM is built on every view creation, so its LiveData starts empty and
        // the initial fetch below runs again whenever the view is recreated.
        viewModel = RaisedIssuesVM()
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = binding.rvIssues
        // The adapter must exist before the observers below run, because they call
        // adapter.notifyDataSetChanged.
        setAdapter()
        setClickListener()
        // Empty dates with isFilterSearch false add no date keys, so the first load requests
        // issues without a range.
        activity?.let { viewModel.fetchMaintenanceIssue(it, "", "", false) }

        viewModel.noData.observe(viewLifecycleOwner, Observer {
            viewModel.noData.value?.let { noData ->
                if(noData){
                    // Clearing the dropdown adapter stops RC suggestions from an earlier result
                    // being offered when there is no data.
                    rcList.clear()
                    binding.etSearchText.setAdapter(null)
                    binding.clNodataFound.visibility = View.VISIBLE
                    binding.rvIssues.visibility = View.GONE
                }else{
                    binding.clNodataFound.visibility = View.GONE
                    binding.rvIssues.visibility = View.VISIBLE
                }
            }
        })

        viewModel.list.observe(viewLifecycleOwner, Observer {
            viewModel.list.value?.let { list ->
                if(list.size > 0) {
                    binding.clNodataFound.visibility = View.GONE
                    binding.rvIssues.visibility = View.VISIBLE
                    listData.clear()
                    recyclerData.clear()
                    listData.addAll(list)
                    recyclerData.addAll(list)
                    adapter.notifyDataSetChanged()
                    rcList.clear()
                    // For example, three issues with RCs A, A and B give three entries here, and
                    // setRcSpinner then offers only the distinct ones.
                    for (i in list.indices) {
                        rcList.add(Names(list[i].busRc, list[i].busType.name))
                    }
                    setRcSpinner()
                }else{
                    binding.clNodataFound.visibility = View.VISIBLE
                    binding.rvIssues.visibility = View.GONE
                }
            }
        })
    }

    fun setAdapter(){
        adapter = RaisedIssuesAdapter(recyclerData, requireContext()) { busRc, busId ->
            itemClicked(busRc, busId)
        }
        recyclerView?.adapter = adapter
    }

    private fun itemClicked(busRc: String, busId: String) {
        activity?.let{ Utility.hideKeyboard(it) }

        val bundle = Bundle()
        // The current range is sent along with the bus identifiers, so the next screen receives
        // empty strings if no range was picked.
        bundle.putString("busId", busId)
        bundle.putString("busRc", busRc)
        bundle.putString("startDate", startDate)
        bundle.putString("endDate", endDate)

        val fragment: Fragment = ViewIssuesFragment()
        fragment.arguments = bundle

        UsedMethods.addReplaceFragment(
            context,
            fragment,
            R.id.frameLayout,
            true,
            true,
            false
        )
    }

    private fun setClickListener(){
        binding.etSearchText.onItemClickListener = object: AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                activity?.let{ Utility.hideKeyboard(it) }

                // A row is kept only when its busRc equals the text now in the field exactly; a
                // partial match leaves the list empty.
                recyclerData.clear()
                val searchRc = binding.etSearchText.text.toString()
                for (i in listData.indices){
                    if (listData[i].busRc == searchRc){
                        recyclerData.add(listData[i])
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

        binding.etSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // An empty search field shows the full list again
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    recyclerData.clear()
                    recyclerData.addAll(listData)
                    adapter.notifyDataSetChanged()
                }
            }
        })

        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.tvDate.setOnClickListener {
            val builder = MaterialDatePicker.Builder.dateRangePicker()
            val instance = Calendar.getInstance()
            // Preselects today as both ends of the range.
            builder.setSelection(Pair(instance.timeInMillis, instance.timeInMillis))
            builder.setTitleText("Select two dates")
            val picker = builder.build()
            activity?.let { picker.show(it.supportFragmentManager, picker.toString()) }
            picker.addOnNegativeButtonClickListener { picker.dismiss() }
            picker.addOnPositiveButtonClickListener { selection ->
                // Range covers the start day from midnight to the end day at 23:59
                val start = Date(selection.first)
                start.minutes = 0
                start.hours = 0
                val end = Date(selection.second)
                end.minutes = 59
                end.hours = 23

                // Kept so that RejectEvent refetches and the detail screen reuse the same range.
                startDate = "" + start.time
                endDate = "" + end.time

                activity?.let {
                    // Passing true makes the view model add fromDate and toDate to the request.
                    viewModel.fetchMaintenanceIssue(it, "" + start.time, "" + end.time, true)
                }
            }
        }
    }

    private fun setRcSpinner() {
        val adapter =
            context?.let { SearchDropDownAdapter(it, R.layout.addpart_drop_down_item, R.id.text1, rcList.distinct()) }
        // Suggestions appear after a single typed character.
        binding.etSearchText.threshold = 1
        binding.etSearchText.setAdapter(adapter)
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered only between onStart and onStop, so RejectEvent posts made
        // while it is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RejectEvent) {
        // Reloads with the stored range; before any date pick both strings are empty, yet
        // isFilterSearch is true, so the request carries empty fromDate and toDate values.
        activity?.let { viewModel.fetchMaintenanceIssue(it, startDate, endDate, true) }
    }
}
