/*
 * Shows the audit timeline held in the shared StaticFields.auditTimelineList as a vertical list,
 * and tapping the title label closes the screen as the back key would. The list is read once in
 * onCreate, so it must be filled before this activity starts. Any exception while building the
 * adapter is only printed, and the list stays empty.
 */
package com.galletec.zingbusproduction.AuditFlow.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galletec.zingbusproduction.AuditFlow.Adapters.AuditTimelineAdapterNew;
import com.galletec.zingbusproduction.R;
import com.galletec.zingbusproduction.Utils.StaticFields;

public class AuditTimelineActivity extends AppCompatActivity {
    private RecyclerView rv_timeline;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_timeline);
        rv_timeline = findViewById(R.id.rv_timeline);
        tv_title = findViewById(R.id.tv_label_one);
        tv_title.setOnClickListener(view -> {
            onBackPressed();
        });
        rv_timeline.setLayoutManager(new LinearLayoutManager(AuditTimelineActivity.this));
        try {
            rv_timeline.setAdapter(new AuditTimelineAdapterNew(AuditTimelineActivity.this, StaticFields.auditTimelineList));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
