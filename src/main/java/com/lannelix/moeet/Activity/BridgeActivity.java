package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.UrlBean;

import java.net.URLDecoder;

public class BridgeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Uri uri = getIntent().getData();
            if (uri != null){
                String decodeTargetUrl =  uri.toString();
                String token = SPUtils.getInstance("UserInfo").getString("token");
                if (StringUtils.isEmpty(token)) {
                    Intent intent = new Intent(BridgeActivity.this, SplashActivity.class);
                    startActivity(intent);
                } else {
                    String subStr = decodeTargetUrl.substring("moeet://".length());
                    String result = URLDecoder.decode(subStr, "UTF-8");
                    Log.d("urlHandler", result);
                    Gson gson = new Gson();
                    UrlBean urlBean = gson.fromJson(result, UrlBean.class);
                    String id = urlBean.getId();
                    if (!StringUtils.isEmpty(id)) {
                        Intent intent = new Intent(BridgeActivity.this, DongTaiXiangQingActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BridgeActivity.this, SplashActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
                finish();
            } else {
                finish();
            }
        } catch (Exception e) {
            // Also covers malformed percent-encoding, JSON that Gson cannot parse, and a null
            // UrlBean when the decoded text is empty.
            Intent intent = new Intent(BridgeActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
