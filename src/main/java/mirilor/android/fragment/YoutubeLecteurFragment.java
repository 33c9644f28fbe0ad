/*
 * Plays a YouTube video in a dialog. newInstance stores the video id in the arguments, and
 * onCreateView sizes a WebView to the screen width and loads the embed page for that id with
 * autoplay on. onStart then widens the dialog window. The WebView field is the shared state:
 * onPause and onResume pass the fragment's lifecycle on to it, and onDestroyView destroys it and
 * clears the field so those callbacks skip it afterwards.
 */
package mirilor.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import mirilor.android.R;
import mirilor.android.util.UIUtil;

/**
 * Dialog that plays a product's YouTube video, given by its video id, in the YouTube embedded
 * web player.
 */
public class YoutubeLecteurFragment extends DialogFragment {

    private static final String VIDEO_ID = "videoId";

    private WebView webView;

    /**
     * The id goes into the arguments rather than a field so that it survives when the system
     * recreates the dialog fragment.
     */
    public static YoutubeLecteurFragment newInstance(String videoId) {
        YoutubeLecteurFragment fragment = new YoutubeLecteurFragment();
        Bundle args = new Bundle();
        args.putString(VIDEO_ID, videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.fragment_youtube_lecteur, container, false);
        webView = rootView.findViewById(R.id.youtube_web_view);
        // The player keeps 16:9 over the screen width.
        int width = UIUtil.getScreenWidth(getActivity());
        // This uses integer division, so the remainder is dropped: a 1080-pixel width gives 1080 *
        // 9 / 16 = 607 pixels, not 607.5.
        webView.getLayoutParams().height = width * 9 / 16;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Allows the autoplay=1 in the embed address to start playback without the user tapping
        // first.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        // A missing arguments bundle or key falls back to "" instead of null, so the concatenation
        // below never puts the text null into the address.
        String videoId = getArguments() == null ? "" : getArguments().getString(VIDEO_ID, "");
        webView.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1&playsinline=1");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Done in onStart, when the dialog window exists. The width fills the screen and the
            // height wraps the WebView's fixed height.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Destroying the page stops the sound when the dialog closes.
        if (webView != null) {
            webView.destroy();
            // Cleared so a later onPause or onResume does not reach the destroyed view.
            webView = null;
        }
        super.onDestroyView();
    }
}
