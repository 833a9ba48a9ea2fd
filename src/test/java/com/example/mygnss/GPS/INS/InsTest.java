/*
 * Drives the INS calibration screen and the tilt-initialization screen with INS.NAVI and
 * INS_calibrate replies sent through ReceiverLink. It checks both the commands the app writes back
 * and the values the screens show. Each test boots and connects a fresh link before it opens its
 * screen. Commands going out are collected into one StringBuilder across polls, because received()
 * drains whatever it returns.
 */
package com.example.mygnss.GPS.INS;

import static com.example.mygnss.GPS.ReceiverLink.sentence;
import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.example.mygnss.GPS.ReceiverLink;
import com.example.mygnss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sensor calibration and tilt initialization driven by the receiver's INS replies. */
@RunWith(RobolectricTestRunner.class)
public class InsTest {

    /** An INS.NAVI reply: roll, pitch and yaw in radians, then the status bits. */
    private static String navi(double roll, double pitch, double yaw, int status) {
        // The double parameters print with a decimal point and the status prints in decimal. For
        // example, navi(0, 0, 0, 0x402) ends in ",0.0,0.0,0.0,0,0,0,0,0,0,0,0,1026".
        return sentence("INS.NAVI,120000.00,31.2,117.1,35.0,0,0,0," + roll + "," + pitch + "," + yaw
                + ",0,0,0,0,0,0,0,0," + status);
    }

    /**
     * Opening the screen sends the cancel command. Clicking start disables the button. A NAVI
     * reply with status 0x2 then makes the app send the start command. The INS_calibrate reply
     * fills in the two headings. Status 0x402 re-enables the button, which is now labelled Close.
     */
    @Test
    public void calibrationStartsOnReadyAndEndsOnInstallAngleDone() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        link.connect();
        AtvCheckINS screen = link.open(AtvCheckINS.class);
        StringBuilder toReceiver = new StringBuilder();
        // Appending on every poll keeps what each earlier read drained, so a command that arrives
        // in pieces is still found.
        waitFor(() -> toReceiver.append(link.received()).indexOf(sentence("set_INS_calibrate,cancel")) >= 0);

        Button start = screen.findViewById(R.id.btn_Start_Check);
        start.performClick();
        assertTrue(!start.isEnabled());
        link.send(navi(0, 0, 0, 0x2));
        // This reuses the same builder, so the cancel command read earlier remains in it alongside
        // the start command.
        waitFor(() -> toReceiver.append(link.received()).indexOf(sentence("set_INS_calibrate,start")) >= 0);

        link.send(sentence("INS_calibrate,120.5,2,10,20,30,40,118.25,3.5"));
        TextView target = screen.findViewById(R.id.tv_Target_Heading);
        waitFor(() -> target.getText().toString().equals("120.5"));
        // The current heading 118.25 is shown with three decimals, while the target heading keeps
        // the received text 120.5.
        assertEquals("118.250", ((TextView) screen.findViewById(R.id.tv_Cur_Heading)).getText().toString());

        // 0x402 is the earlier status 0x2 with bit 0x400 added.
        link.send(navi(0, 0, 0, 0x402));
        waitFor(start::isEnabled);
        assertEquals("Close", start.getText().toString());
    }

    /**
     * The screen opens with the extra open=true and shows the animation first. After a NAVI reply
     * and a GGA with fix quality 4, the tilt panel is shown and the animation is gone.
     */
    @Test
    public void tiltInitShowsAttitudeOnceTiltIsAvailable() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        link.connect();
        AtvINSinit screen = Robolectric.buildActivity(AtvINSinit.class, new Intent().putExtra("open", true)).setup().get();
        TextView pitch = screen.findViewById(R.id.tv_pitching);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.llayout_animation).getVisibility());

        link.send(navi(0.0, -0.1, 1.0, 0x2));   // pitch is stored with its sign flipped
        // The flipped pitch is 0.1 rad, which is 0.1 × 180/π ≈ 5.73 degrees, so the text starts
        // with "Pitch:5" whatever the number of decimals.
        waitFor(() -> pitch.getText().toString().startsWith("Pitch:5"));
        link.send(sentence("GPGGA,120001.00,3112.0000,N,11706.0000,E,4,16,0.8,35.0,M,-2.0,M,1.0,0001"));
        waitFor(() -> screen.findViewById(R.id.llayout_tilt_infor).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.llayout_animation).getVisibility());
    }
}
