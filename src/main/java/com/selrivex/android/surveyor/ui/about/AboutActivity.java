/*
 * Shows the about screen: the app version, the license state, and cards for updating, activating
 * or renewing a license, mailing support, opening the store page and reading the licenses, privacy
 * policy and terms. It is the view half of an MVI pair: the presenter turns the intent observables
 * into AboutViewState values and hands them to render, which fills the license text and reveals
 * cards that start hidden. The activation form is saved as JSON in a private file named
 * APPLY-ACTIVATION, Base64-encoded and posted with OkHttp. Renew resends that saved file and falls
 * back to the form when the file can't be read. Network callbacks arrive off the UI thread and
 * report back through notifyRequestCompleted.
 */
package com.selrivex.android.surveyor.ui.about;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.JsonReader;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.hannesdorfmann.mosby3.mvi.MviActivity;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutViewState;
import com.selrivex.android.surveyor.service.DlBgNotificationService;
import com.selrivex.android.surveyor.utils.AppUtils;
import com.selrivex.android.surveyor.utils.EncodeUtils;
import com.selrivex.android.surveyor.utils.IOUtils;
import com.selrivex.android.surveyor.utils.Installation;
import com.selrivex.android.surveyor.utils.MarketUtils;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;

import dagger.android.AndroidInjection;

import io.noties.markwon.Markwon;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends MviActivity<AboutView, AboutPresenter> implements AboutView, View.OnClickListener {
    /**
     * Set by AndroidInjection.inject at the start of onCreate; createPresenter hands this same
     * instance to the MVI base class.
     */
    @Inject
    AboutPresenter mPresenter;

    /**
     * Inputs of the apply form. fillInApplyForm reassigns them each time it builds a dialog, and
     * that dialog's submit callback reads them.
     */
    private EditText employerInput, contactInput, phoneInput;
    /**
     * Submit button of the most recent form dialog. The text watchers enable it only while all
     * three inputs hold non-blank text.
     */
    private View positiveAction;
    /**
     * Last toast shown. It is cancelled before a new one appears, so a new message replaces the
     * old one instead of waiting behind it.
     */
    private Toast toast;
    private CardView updateVersionCardView;
    private CardView applyActivationCardView;
    private CardView applyRenewCardView;
    private TextView newVersionPromptTextView;
    private TextView licenseStateTextView;
    private ProgressBar progressBar;

    /**
     * One flag per form input, indexed as passed to setListenerAndTint: 0 employer, 1 contact, 2
     * phone.
     */
    private final FilledIn filledInBooleans = new FilledIn(3);

    private static class FilledIn {

        private final boolean[] isFilledInArray;

        FilledIn(int size) {
            this.isFilledInArray = new boolean[size];
        }

        /**
         * True only when every flag is set; with a size of zero the loop never runs and it returns
         * true.
         */
        private boolean isAllFilledIn() {
            for (boolean each : isFilledInArray) if (!each) return false;
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mPresenter is set before any base-class
        // lifecycle code can ask for the presenter.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar_about);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        initView();
    }

    /**
     * The update, activation and renew cards are kept in fields because render shows them later.
     * The other rows only get click listeners that route to onClick, while the new-version row
     * starts the download directly.
     */
    public void initView() {
        updateVersionCardView = findViewById(R.id.card_about_new_version);
        RelativeLayout newVersionLayout = findViewById(R.id.rl_card_about_new_version);
        newVersionPromptTextView = findViewById(R.id.text_new_version_prompt);
        newVersionLayout.setOnClickListener(view -> startApkDownload());
        applyActivationCardView = findViewById(R.id.card_about_apply_activation);
        LinearLayout activationLayout = findViewById(R.id.ll_card_about_apply_activation);
        applyRenewCardView = findViewById(R.id.card_about_apply_renew);
        LinearLayout applyRenewLayout = findViewById(R.id.ll_card_about_apply_renew);
        LinearLayout shopLayout = findViewById(R.id.ll_card_about_2_shop);
        LinearLayout emailLayout = findViewById(R.id.ll_card_about_2_email);
        LinearLayout sourceLicensesLayout = findViewById(R.id.ll_card_about_source_licenses);
        LinearLayout privacyPolicyLayout = findViewById(R.id.ll_card_about_privacy_policy);
        LinearLayout termsOfUseLayout = findViewById(R.id.ll_card_about_terms_of_use);

        activationLayout.setOnClickListener(this);
        applyRenewLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        sourceLicensesLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        termsOfUseLayout.setOnClickListener(this);

        TextView versionTextView = findViewById(R.id.tv_about_version);
        // The version name is formatted into the about_version template with an English locale.
        versionTextView.setText(String.format(Locale.ENGLISH, getString(R.string.about_version), AppUtils.getVersionName(this)));
        licenseStateTextView = findViewById(R.id.tv_about_license);
        progressBar = findViewById(R.id.about_progress);
    }

    /**
     * Hands the download to DlBgNotificationService, passing the surveyor package name under the
     * service's task key.
     */
    private void startApkDownload() {
        Intent intent = new Intent(this, DlBgNotificationService.class);
        intent.putExtra(DlBgNotificationService.DOWNLOAD_TASK_KEY, Constant.PKG_NAME_SURVEYOR);
        startService(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_about, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the single line saved by an earlier form submit, Base64-encodes it and posts it. If
     * the file is missing or unreadable, the IOException opens the form instead so the user can
     * fill it in again.
     */
    private void postRenew() {
        File formFile = new File(getFilesDir(), "APPLY-ACTIVATION");
        try {
            post(EncodeUtils.base64Encode2String(IOUtils.readSingleLineFile(formFile).getBytes()));
        } catch (IOException e) {
            e.printStackTrace();
            fillInApplyForm();
        }
    }

    private void showToast(int textId) { showToast(getString(textId)); }

    private void showToast(String text) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Both overloads post to the UI thread because OkHttp calls its Callback on a background
     * thread. Each shows the message and hides the progress bar that post made visible.
     */
    private void notifyRequestCompleted(String message) {
        runOnUiThread(() -> {
            showToast(message);
            progressBar.setVisibility(View.GONE);
        });
    }

    private void notifyRequestCompleted(int messageId) {
        runOnUiThread(() -> {
            showToast(messageId);
            progressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // ACTION_SENDTO to Constant.EMAIL. startActivity throws when no app can handle the intent,
        // so the failure becomes a toast.
        if (id == R.id.ll_card_about_2_email) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(Intent.ACTION_SENDTO);
            serviceIntent.setData(Uri.parse(Constant.EMAIL));
            serviceIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.about_email_intent));
            try {
                startActivity(serviceIntent);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.about_not_found_email), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.ll_card_about_source_licenses) {
            showWebViewDialog(R.string.about_source_licenses, "file:///android_asset/open_source_license.html");
        } else if (id == R.id.ll_card_about_privacy_policy) {
            showPrivacyDialog(false);
        } else if (id == R.id.ll_card_about_terms_of_use) {
            showPrivacyDialog(true);
        } else if (id == R.id.ll_card_about_apply_activation) {
            // Activation opens the form directly, while renew first asks for confirmation.
            fillInApplyForm();
        } else if (id == R.id.ll_card_about_apply_renew) {
            renew();
        } else if (id == R.id.ll_card_about_2_shop) {
            MarketUtils.launchAppDetail(this, Constant.APP_PACKAGE_NAME, "");
        }
    }

    /**
     * One dialog serves both documents: the flag picks the title and the label of the neutral
     * button. The neutral button reopens this method with the flag inverted and dismisses the
     * current dialog, so the user can flip between the two. Agree and disagree store the choice
     * through SurveyorPreferences. The body is Markdown from IOUtils.getPrivacyText, rendered by
     * Markwon into the md_text view.
     */
    private void showPrivacyDialog(boolean isTermsOfUse) {
        MaterialDialog dialog;
        dialog = new MaterialDialog.Builder(this)
                .title(isTermsOfUse ? R.string.terms_of_use : R.string.about_privacy_policy)
                .customView(R.layout.scroll_text, true)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .neutralText(isTermsOfUse ? R.string.about_privacy_policy : R.string.terms_of_use)
                .onPositive((materialDialog, which) -> {
                    SurveyorPreferences.setIsAgreePrivacy(AboutActivity.this, true);
                    materialDialog.dismiss();
                })
                .onNegative((materialDialog, which) -> {
                    SurveyorPreferences.setIsAgreePrivacy(AboutActivity.this, false);
                    materialDialog.dismiss();
                })
                .onNeutral((materialDialog, which) -> {
                    showPrivacyDialog(!isTermsOfUse);
                    materialDialog.dismiss();
                })
                .build();
        TextView contentTV = dialog.getCustomView().findViewById(R.id.md_text);
        Markwon.create(this).setMarkdown(contentTV, IOUtils.getPrivacyText(AboutActivity.this));
        dialog.show();
    }

    /**
     * Full-screen dialog holding a WebView and a close button. The URL is loaded after the dialog
     * is shown.
     */
    private void showWebViewDialog(int titleRes, String url) {
        Dialog dialog = new Dialog(this, R.style.DialogFullscreenWithTitle);
        dialog.setTitle(getString(titleRes));
        dialog.setContentView(R.layout.dialog_web_view);
        WebView webView = dialog.findViewById(R.id.web_source_licenses);
        Button close = dialog.findViewById(R.id.btn_dialog_web_view_close);
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.show();

        webView.loadUrl(url);
    }

    private void renew() {
        // Only the OK button posts the saved form; cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.text_post_renew)
                .setPositiveButton(R.string.ok, (dialog, id) -> postRenew())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Builds the form dialog, wires a watcher on each input, pre-fills the inputs from the saved
     * JSON when the file exists, then shows the dialog with submit disabled.
     */
    private void fillInApplyForm() {
        File formFile = new File(getFilesDir(), "APPLY-ACTIVATION");
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.title_apply_form)
                .customView(R.layout.dialog_apply_form, true)
                .positiveText(R.string.submit)
                .negativeText(android.R.string.cancel)
                .onPositive((materialDialog, which) -> {
                    // The payload holds the installation ID plus the three input values. A
                    // JSONException returns early, so nothing is saved or posted.
                    String payload;
                    try {
                        payload = new JSONObject()
                                .put("uuid", Installation.getID(AboutActivity.this))
                                .put("employer", employerInput.getText().toString())
                                .put("contact", contactInput.getText().toString())
                                .put("phone", phoneInput.getText().toString())
                                .toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // The saved copy is exactly what postRenew later resends, so a renewal
                        // posts the same JSON as the original request.
                        new FileOutputStream(formFile).write(payload.getBytes());
                        post(EncodeUtils.base64Encode2String(payload.getBytes()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).build();
        // Fetched before the custom-view check because the text watchers set up below toggle this
        // button.
        positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        // Without the custom view there are no inputs, so the dialog is never shown.
        if (dialog.getCustomView() == null) return;
        employerInput = dialog.getCustomView().findViewById(R.id.edit_text_employer);
        contactInput = dialog.getCustomView().findViewById(R.id.edit_text_contact);
        phoneInput = dialog.getCustomView().findViewById(R.id.edit_text_phone);
        // Each index names that input's slot in filledInBooleans.
        setListenerAndTint(employerInput, 0);
        setListenerAndTint(contactInput, 1);
        setListenerAndTint(phoneInput, 2);
        // Keys other than employer, contact and phone are skipped, so the stored uuid doesn't stop
        // parsing. A parse error is only logged, and the dialog opens with whatever was filled
        // before the error.
        if (formFile.exists()) {
            try {
                JsonReader jsonReader = new JsonReader(new InputStreamReader(new FileInputStream(formFile), StandardCharsets.UTF_8));
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    switch (jsonReader.nextName()) {
                        case "employer":
                            // setText fires the watchers, so pre-filled fields already count as
                            // filled.
                            employerInput.setText(jsonReader.nextString());
                            break;
                        case "contact":
                            contactInput.setText(jsonReader.nextString());
                            break;
                        case "phone":
                            phoneInput.setText(jsonReader.nextString());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        dialog.show();
        // Disabled after show even if pre-filling set all three flags. The button turns on again
        // only once some field's text changes and the watcher recomputes it.
        positiveAction.setEnabled(false);
    }

    /**
     * Builds a new client for each call and POSTs the content as UTF-8 text/plain. The forward
     * path is appended to a base URL read from the surveyor.api.base system property, with a
     * default when the property is unset.
     */
    private void post(String content) {
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
        RequestBody body = RequestBody.create(content, mediaType);
        Request request = new Request.Builder()
                .post(body)
                .url(System.getProperty("surveyor.api.base", "https://api.vendor.example/") + "surveyor/v1/telegram/forward")
                .build();
        Call call = client.newCall(request);

        // Shown before enqueue; notifyRequestCompleted hides it on both the failure and the
        // response path.
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyRequestCompleted(String.format(Locale.US, getString(R.string.toast_submit_failed), getString(R.string.failed_network)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // 201 means success and 403 means the user submitted too often. Any other code,
                // for example 500, gives the server-failure message with " (500)" appended.
                int responseCode = response.code();
                if (responseCode == 201) {
                    notifyRequestCompleted(R.string.toast_submit_success);
                } else if (responseCode == 403) {
                    String errString = String.format(Locale.US, getString(R.string.toast_submit_failed), getString(R.string.failed_submit_too_frequent));
                    notifyRequestCompleted(errString + " (" + responseCode + ")");
                } else {
                    String errString = String.format(Locale.US, getString(R.string.toast_submit_failed), getString(R.string.failed_server));
                    notifyRequestCompleted(errString + " (" + responseCode + ")");
                }
            }
        });
    }

    /**
     * The watcher keeps this input's flag equal to whether its trimmed text is non-empty, so "  "
     * counts as empty. It then sets the submit button from all three flags. The tint is the theme
     * widget color, or colorAccent when that color is 0.
     */
    private void setListenerAndTint(EditText typeText, final int index) {
        int widgetColor = ThemeSingleton.get().widgetColor;
        typeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filledInBooleans.isFilledInArray[index] = s.toString().trim().length() > 0;
                positiveAction.setEnabled(filledInBooleans.isAllFilledIn());
            }
        });
        MDTintHelper.setTint(typeText, widgetColor == 0 ? ContextCompat.getColor(this, R.color.colorAccent) : widgetColor);
    }

    @Override
    public AboutPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public void render(AboutViewState aboutViewState) {
        if (aboutViewState instanceof AboutViewState.LicenseActivated) {
            String baseInfo = getString(R.string.about_license) + ": " + getString(R.string.activated) + "\n" +
                    getString(R.string.expiry_time) + ": %s";
            AboutViewState.LicenseActivated activated = (AboutViewState.LicenseActivated) aboutViewState;
            String dateString = activated.getDateString();

            licenseStateTextView.setText(String.format(baseInfo, dateString));

            if (activated.isNeedNotifyRenew()) applyRenewCardView.setVisibility(View.VISIBLE);
        }
        if (aboutViewState instanceof AboutViewState.LicenseExpired) {
            final String baseInfo = getString(R.string.about_license) + ": " + getString(R.string.expired);
            licenseStateTextView.setText(baseInfo);
            applyActivationCardView.setVisibility(View.VISIBLE);
        }
        if (aboutViewState instanceof AboutViewState.NeedActivation) {
            final String baseInfo = getString(R.string.about_license) + ": " + getString(R.string.inactivated);
            licenseStateTextView.setText(baseInfo);
            applyActivationCardView.setVisibility(View.VISIBLE);
        }
        if (aboutViewState instanceof AboutViewState.UnknownError) {
            final String baseInfo = getString(R.string.about_license) + ": " + getString(R.string.unknown);
            licenseStateTextView.setText(baseInfo);
        }
        if (aboutViewState instanceof AboutViewState.NeedUpdate) {
            String newVersionHint = getString(R.string.about_new_version_available);
            newVersionPromptTextView.setText(String.format(newVersionHint, (((AboutViewState.NeedUpdate) aboutViewState).getVersionName())));
            updateVersionCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Observable<Boolean> renewIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> observeLicenseStateIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Integer> checkVersionIntent() {
        return Observable.just(AppUtils.getVersionCode(this));
    }
}
