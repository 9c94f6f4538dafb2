/*
 * Gates entry to AppActivity behind a one-time policy acceptance. onCreate restores
 * Constant.isFirst from the "XX" preferences. If the policy was already accepted it goes straight
 * to AppActivity; otherwise it shows a link to PolicyActivity and an accept button. onPause writes
 * the flag back, so acceptance survives process restarts.
 */
package com.brivevo.game.metrotrainsimulator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class PolicyMain extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.policy_activity);
		// Runs before the check because Constant.isFirst is static and starts false in a new
		// process; without it a returning user would see the policy again.
		resume();
		
		if (Constant.isFirst) {
			Intent i=new Intent(this,AppActivity.class);
			startActivity(i);

    		// finish() does not return from onCreate, so the listeners below are still set up.
    		finish();
		}
		
		TextView txtLostpassword=findViewById(R.id.txtLostpassword);
		txtLostpassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(PolicyMain.this,
						PolicyActivity.class);
				startActivity(intent);
			}

		});
			
		Button fooButton = findViewById(R.id.btnFoo);
		fooButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {

		      // Set before leaving; the onPause triggered by finish() then saves it.
		      Constant.isFirst = true;
		      
		      Intent in = new Intent(PolicyMain.this, AppActivity.class);
		      startActivity(in);
		      
		      finish();

		    }
		  });
	}

	public void onPause() {
		pause();
		super.onPause();
	}

	public void onResume() {
		resume();
		super.onResume();
	}

	void pause() {
		// The flag survives restarts under key "statescan".
		SharedPreferences settings = getSharedPreferences("XX", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("statescan", Constant.isFirst);
		// commit writes synchronously, so the flag is stored before onPause returns.
		editor.commit();
	}

	void resume() {
		SharedPreferences settings = getSharedPreferences("XX", MODE_PRIVATE);
		// The current in-memory value is the default, so a missing key leaves it unchanged.
		Constant.isFirst = settings.getBoolean("statescan", Constant.isFirst);
	}

}
