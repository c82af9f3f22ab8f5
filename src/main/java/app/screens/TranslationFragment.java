/*
 * Hosts a translation screen where two spinners pick source and target languages from parallel
 * resource arrays of codes, names and flag icons, and an ML Kit translator turns the edit text
 * into the result view. onCreateView inflates the layout, loads those arrays, builds the adapters,
 * shows or hides the banner ad, and wires each button to a listener that receives this fragment.
 * translate() reads both spinner positions, downloads the model if needed and writes the
 * translation back asynchronously. Voice input launches the speech recognizer with request code
 * 222 and appends the recognized text to the source field when the result comes back.
 */
package app.screens;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.AppDGController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.galrilix.language.translator.free.dictionary.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import common.MicClickListener;
import common.Strings;

import storage.FavoritesStore;

import common.DisplayInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import ui.ResultActionListener;
import ui.StoreLinkListener;

public class TranslationFragment extends BaseFragment {
    public static final int initialPosition = 0;
    public EditText sourceText;
    public ImageView swapButton, micButton, favButton, goButton;
    public ImageView sourceDeleteButton, sourceCopyButton, resultCopyButton, resultShareButton;
    public FavoritesStore contextHelper;
    public Translator translator;
    /**
     * Codes, names and flag ids are all indexed by the same spinner position, so the three
     * resource arrays must list languages in the same order, with at least as many codes and names
     * as flags.
     */
    public String[] languageCodes = {};
    public Spinner destLangSpinner, sourceLangSpinner;
    public String[] languageNames = {};
    public int[] flagResIds = {};
    public TextView resultText;
    public ProgressDialog progressDialog;
    public AdView adView;
    /**
     * Twelve-hour day-month-year timestamp pattern with an AM/PM marker; no locale is passed, so
     * it formats with the default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa");
    /**
     * Request code for the permission request handled in onRequestPermissionsResult; it is kept
     * distinct from the 222 code used for the speech activity result.
     */
    public int permissionRequestCode = 2222;
    public ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mArguments != null) {
            String paramOne = mArguments.getString("param1");
            String paramTwo = mArguments.getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_dg_translation, container, false);

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        contextHelper = new FavoritesStore(context);

        languageCodes = hostActivity.resources.getStringArray(R.array.translation_languages_codes);
        languageNames = hostActivity.resources.getStringArray(R.array.translation_languages);

        // Flag drawables are read as a typed array so that each entry yields its resource id, with
        // 0 for an entry that has none; the array is recycled once the ids are copied.
        TypedArray obtainTypedArray = hostActivity.resources.obtainTypedArray(R.array.flags);
        flagResIds = new int[obtainTypedArray.length()];
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            flagResIds[i] = obtainTypedArray.getResourceId(i, 0);
        }
        obtainTypedArray.recycle();

        // One progress dialog is created per view and reused across translations; since the user
        // cannot cancel it, only the translation callbacks hide it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Wait...");
        progressDialog.setCancelable(false);

        //initializing views
        sourceText = rootView.findViewById(R.id.etSource);
        resultCopyButton = rootView.findViewById(R.id.ivResultCopy);
        sourceDeleteButton = rootView.findViewById(R.id.ivSourceDelete);
        resultShareButton = rootView.findViewById(R.id.ivResultShare);
        sourceCopyButton = rootView.findViewById(R.id.ivSourceCopy);
        destLangSpinner = rootView.findViewById(R.id.spDestinationLang);
        sourceLangSpinner = rootView.findViewById(R.id.spSourceLang);
        swapButton = rootView.findViewById(R.id.ivSwap);
        micButton = rootView.findViewById(R.id.ivMic);
        favButton = rootView.findViewById(R.id.ivFav);
        goButton = rootView.findViewById(R.id.ivGo);
        resultText = rootView.findViewById(R.id.tvResult);
        // Lets a long translation scroll inside the result text view instead of being cut off.
        resultText.setMovementMethod(new ScrollingMovementMethod());

        // Each spinner gets its own adapter over the same arrays, so both list languages in the
        // same order and a position in either maps to the same languageCodes entry.
        LanguageAdapter sourceAdapter = new LanguageAdapter(context, flagResIds, languageNames);
        LanguageAdapter destAdapter = new LanguageAdapter(context, flagResIds, languageNames);

        sourceLangSpinner.setAdapter(sourceAdapter);
        destLangSpinner.setAdapter(destAdapter);

        // Drop-down lists are half the screen width reported by DisplayInfo.
        sourceLangSpinner.setDropDownWidth(DisplayInfo.screenWidth / 2);
        destLangSpinner.setDropDownWidth(DisplayInfo.screenWidth / 2);

        adView = rootView.findViewById(R.id.adView);

        // The banner loads an ad only when no in-app purchase has been recorded; otherwise it is
        // removed from the layout.
        if (!AppDGController.inAppPurchased) {
            adsdk.AdRequest adRequest = new adsdk.AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }

        // Paired buttons share a listener class and are told apart by the integer passed with the
        // fragment: 0 for swap and 1 for share, 0 for the favorite button and 1 for go.
        swapButton.setOnClickListener(new SwapShareClickListener(this, 0));
        favButton.setOnClickListener(new TranslateClickListener(this, 0));
        sourceDeleteButton.setOnClickListener(new StoreLinkListener(this));
        micButton.setOnClickListener(new MicClickListener(this));
        sourceCopyButton.setOnClickListener(new ActionClickListener(this));
        resultCopyButton.setOnClickListener(new ResultActionListener(this));
        resultShareButton.setOnClickListener(new SwapShareClickListener(this, 1));
        goButton.setOnClickListener(new TranslateClickListener(this, 1));

        return rootView;
    }

    @Override
    public void onDestroy() {
        // mCalled is set directly to mark the lifecycle callback as handled for the fragment
        // framework's check; the translator built by the last translate() call is then closed.
        this.mCalled = true;
        if (translator != null) {
            translator.close();
        }
    }

    @Override
    public void onResume() {
        this.mCalled = true;
        // Re-applies ad visibility on every resume, so a purchase recorded while the screen was
        // away hides the banner when it returns.
        updateAdVisibility();
    }

    /**
     * Works from the current spinner positions, which index languageCodes; if both codes are equal
     * ignoring case, for example en and EN, no model is used and the source text is copied
     * straight into the result.
     */
    public final void translate() {
        String sourceLangCode = languageCodes[sourceLangSpinner.getSelectedItemPosition()];
        String destLangCode = languageCodes[destLangSpinner.getSelectedItemPosition()];
        if (!sourceLangCode.equalsIgnoreCase(destLangCode)) {
            // The dialog is shown before the asynchronous chain and hidden in every terminal
            // callback, whether success or failure, at either stage.
            progressDialog.show();
            Objects.requireNonNull(sourceLangCode, "null reference");
            Objects.requireNonNull(destLangCode, "null reference");
            // A new client is built for the current pair on every call and kept in the field used
            // by the nested callbacks; the previous one is closed first.
            if (translator != null) {
                translator.close();
            }
            translator = Translation.getClient(new TranslatorOptions(sourceLangCode, destLangCode, null));
            // The model download must succeed before translate is called; the source text is read
            // only at that point, so edits made during the download are included.
            translator.downloadModelIfNeeded().addOnSuccessListener(new OnSuccessListener() {
                @Override
                public void onSuccess(Object obj) {
                    TranslationFragment translationFragment = TranslationFragment.this;
                    translationFragment.translator.translate(translationFragment.sourceText.getText().toString()).addOnSuccessListener(new OnSuccessListener() {
                        @Override
                        public void onSuccess(Object obj) {
                            // A null result still hides the dialog but only shows a short toast,
                            // leaving the previous result text in place.
                            if (obj != null) {
                                String str = (String) obj;
                                TranslationFragment.this.resultText.setText(str);
                            } else {
                                Toast.makeText(TranslationFragment.this.context, "Error in conversion", Toast.LENGTH_SHORT).show();
                            }
                            TranslationFragment.this.progressDialog.hide();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exc) {
                            // A translation failure hides the dialog and shows the exception
                            // message as a long, centered toast.
                            String message = exc.getMessage();
                            TranslationFragment.this.progressDialog.hide();
                            TranslationFragment.this.showToast(message, Toast.LENGTH_LONG, Gravity.CENTER);
                        }
                    });
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exc) {
                    // A model download failure is reported the same way, and translation is never
                    // attempted.
                    String message = exc.getMessage();
                    TranslationFragment.this.progressDialog.hide();
                    TranslationFragment.this.showToast(message, Toast.LENGTH_LONG, Gravity.CENTER);
                }
            });
        } else {
            resultText.setText(sourceText.getText().toString());
        }
    }

    /**
     * Spinner adapter that shows one row per flag, pairing flagResIds and languageNames by
     * position; selections are read by position, so getItem and getItemId carry no data.
     */
    public class LanguageAdapter extends BaseAdapter {
        public Context context;
        public int[] flagResIds;
        public String[] languageNames;
        public LayoutInflater inflater;

        public LanguageAdapter(Context context, int[] flagResIds, String[] languageNames) {
            this.context = context;
            this.flagResIds = flagResIds;
            this.languageNames = languageNames;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return flagResIds.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * The closed spinner row scales its flag center-inside, while drop-down rows load the flag
         * without that transform.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            return inflateItem(position, convertView, parent, R.layout.language_dg_view, true);
        }

        @Override
        public View getDropDownView(final int position, View convertView, ViewGroup parent) {
            return inflateItem(position, convertView, parent, R.layout.lv_language_dg_dropdown, false);
        }

        /**
         * Inflates a row from the given layout, then fills the flag image through Glide and the
         * name from languageNames at the same position.
         */
        public View inflateItem(final int position, View convertView, ViewGroup parent, int layoutResId, boolean loadImage) {
            View view = inflater.inflate(layoutResId, parent, false);

            ImageView icon = view.findViewById(R.id.imageView);
            TextView names = view.findViewById(R.id.textView);

            if (loadImage) {
                RequestBuilder request = Glide.with(context).load(flagResIds[position]);
                Objects.requireNonNull(request);
                request.scaleOnlyTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside()).into(icon);
            } else {
                Glide.with(context).load(flagResIds[position]).into(icon);
            }

            names.setText(languageNames[position]);

            return view;
        }

    }

    /**
     * adView is assigned only in onCreateView, so before the view exists it is null and both
     * branches return without changing anything.
     */
    public void updateAdVisibility() {
        if (AppDGController.inAppPurchased) {
            if (adView == null) {
                return;
            }
            adView.setVisibility(View.GONE);
        } else {
            if (adView == null) {
                return;
            }
            adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a free-form speech recognition intent for the device's default language tag and
     * launches it through the parent FragmentManager's result launcher.
     */
    public final void startVoiceInput() {
        //start native voice input activity
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());

        if (mHost != null) {
            //start activity for result
            FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager.mStartActivityForResult != null) {
                // Recording this fragment's who-id with request code 222 in the launched-fragments
                // queue lets the manager route the result back to this fragment's onActivityResult
                // with that code.
                FragmentManager.LaunchedFragmentInfo launchInfo = new FragmentManager.LaunchedFragmentInfo(mWho, 222);
                fragmentManager.mLaunchedFragments.addLast(launchInfo);
                fragmentManager.mStartActivityForResult.launch(intent);
                return;
            } else {
                Objects.requireNonNull(fragmentManager.mHost);
                // Without a registered launcher the call fails instead of starting the recognizer;
                // a detached fragment fails earlier with its own message.
                throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
            }
        } else {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results leave the text untouched.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first candidate in the recognizer's results list is used.
            String spokenText = data.getStringArrayListExtra("android.speech.extra.RESULTS").get(0);

            String currentText = sourceText.getText().toString();
            if (spokenText != null && spokenText.length() > 0) {
                String newText;
                // Non-blank existing text gets a newline before the spoken text, and each
                // insertion ends with a space: "hello" plus "world" gives "hello\nworld ", while
                // blank "  " plus "world" gives "  world ".
                if (!currentText.trim().isEmpty()) {
                    newText = Strings.concat(currentText, "\n") + spokenText + " ";
                } else {
                    newText = currentText + spokenText + " ";
                }
                sourceText.setText(newText);
            }
            //move edit text cursor to end of text
            sourceText.setSelection(sourceText.getText().length());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grant array from an interrupted request is ignored.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Voice input starts only once permission is granted, and only the first grant result
            // is checked.
            startVoiceInput();
        }
    }
}
