/*
 * Shows why the app could not reach its server and offers a retry. The message extra is matched
 * case-insensitively against four error strings and shown if one matches; any other text, or no
 * extra, falls back to a generic not-connected message. Try again restarts SplashActivity and
 * closes this screen.
 */
package com.galletec.zingbusproduction;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class InternetErrorScreenActivity extends AppCompatActivity {
TextView tv,tv_try_again;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internet_error);
        tv_try_again = (TextView) findViewById(R.id.tv_try_again);

        tv = (TextView)findViewById(R.id.tv);
        String message = getIntent().getStringExtra("message");
        if(message !=null){
            // The matched resource string is shown rather than the extra itself, so the displayed
            // text always comes from the app's resources.
            if(message.equalsIgnoreCase(getString(R.string.TimeOutError))){
                tv.setText(getString(R.string.TimeOutError));
            }else if(message.equalsIgnoreCase(getString(R.string.AuthFailure))){
                tv.setText(getString(R.string.AuthFailure));
            }else if(message.equalsIgnoreCase(getString(R.string.ServerError))){
                tv.setText(getString(R.string.ServerError));
            }else if(message.equalsIgnoreCase(getString(R.string.NetworkError))){
                tv.setText(getString(R.string.NetworkError));
            }else{
                tv.setText("Sorry ! You are not connected to internet please try again");
            }
        }else{
            tv.setText("Sorry ! You are not connected to internet please try again");
        }

        tv_try_again.setOnClickListener(v -> {
            // SplashActivity runs its connectivity check and init request again from the start.
            startActivity(new Intent(InternetErrorScreenActivity.this, SplashActivity.class));
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
