/*
 * Click handler for the CORS panel that flips its passwordVisible flag and switches the password
 * field between shown and masked input, with the matching eye icon.
 */
package cors;

import android.text.InputType;
import android.view.View;

import com.example.mygnss.GPS.CORS.CorsPanel;
import com.example.mygnss.R;

public final class PasswordToggleListener implements View.OnClickListener {
    public final CorsPanel activity;

    public PasswordToggleListener(CorsPanel activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // The flag is flipped before the test, so the branch acts on the new state: the first
        // click from false shows the text.
        activity.passwordVisible =! activity.passwordVisible;
        if ( activity.passwordVisible) {

            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.passwordIcon.setImageResource(R.mipmap.eye_fail);

        }else {

            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordIcon.setImageResource(R.mipmap.eye_ok);

        }

    }
}
