package cors;

import android.content.Intent;
import android.view.View;

import com.example.mygnss.GPS.CORS.AtvServerList;
import com.example.mygnss.GPS.CORS.CorsPanel;

//打开服务列表
public final class OpenServerListListener implements View.OnClickListener {
    public final CorsPanel activity;

    public OpenServerListListener(CorsPanel activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent mIntent = new Intent();
        mIntent.setClass(activity.context, AtvServerList.class);
        // Started from the panel's activity so that request code 2 comes back to its onActivityResult.
        activity.activity.startActivityForResult(mIntent, 2);

    }
}
