/*
 * Opens the system chooser to share a fixed promotional text and subject through any app that
 * accepts plain text. It then finishes at once, so the activity itself shows nothing. The screen's
 * pause and resume are reported to the analytics agent.
 */
package com.lansano.wi.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class ShareActivity extends Activity {
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, "#App秀#，我正在使用@WI输入法，纯净九键专注输入，新词热词快速获取，极速编辑得心应手，你也来试试吧:http://project-site.example/download.html");
        intent.putExtra(Intent.EXTRA_SUBJECT, "快分享给您的好友吧");
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享"));
        finish();
    }
    
	@Override
	protected void onPause() {
	    super.onPause();
	    com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
