/*
 * Shows one service's title and description together with either a looping bundled video or a
 * downloaded image. setService must be called before onCreateView, because bindData reads the
 * service. The view is inflated once; later onCreateView calls return it and pause the video.
 * Playback follows page visibility: setUserVisibleHint stores the flag and, once the views exist,
 * starts the video when visible and stops it when hidden. bindData replays the stored flag because
 * the hint can arrive before the views exist. If the video fails, the error listener switches to
 * the image.
 */
package app.ui.schedule;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.client.core.util.AppUtils;

import com.FensaLio.WebServices.ServiceEntity;
import com.priraren.smartspa.R;

public class ServiceItemFragment extends BaseWsdlFragment {

    private ServiceEntity service;
    private TextView nameText;
    private TextView descriptionText;
    private ImageView imageView;
    private ProgressBar progressBar;
    private VideoView videoView;
    private Uri videoUri;
    /**
     * Last visibility hint received, kept so bindData can apply it after the views exist.
     */
    private boolean visibleToUser;

    protected void findViews() {
        nameText = (TextView) rootView.findViewById(R.id.txName);
        descriptionText = (TextView) rootView.findViewById(R.id.txDescription);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        videoView = (VideoView) rootView.findViewById(R.id.videoView);

        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeWithDefaults(descriptionText, androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The description shrinks from 20sp down to 12sp in 2sp steps until it fits.
        androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(descriptionText, 12, 20, 2, TypedValue.COMPLEX_UNIT_SP);
    }

    public void setService(ServiceEntity service) {
        this.service = service;
    }

    protected void bindData() {
        nameText.setText(service.title);
        descriptionText.setText(service.description);

        // A videoId above 0 selects the video path; 0 or negative loads the image instead.
        if (service.videoId > 0) {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);

            // Replays the stored hint now that videoView exists, so a page that was already
            // visible starts playing.
            setUserVisibleHint(visibleToUser);

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting on completion makes the video loop.
                    videoView.start();
                }
            });

            // Falls back to the service image when the video cannot be played
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    progressBar.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    String imageUrl = "https://service.example/GetImage.ashx?Id=" + service.id + "&ImageEntity=service";
                    AppUtils.loadServiceImage(getActivity(), imageUrl, progressBar, imageView);
                    Log.d("mslz", "Video can't be executed");
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener, which would restart the video.
                    return true;
                }
            });

        } else {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            String imageUrl = "https://service.example/GetImage.ashx?Id=" + service.id + "&ImageEntity=service";
            AppUtils.loadServiceImage(getActivity(), imageUrl, progressBar, imageView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.list_service_item, container, false);
            findViews();
            try {
                bindData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Pauses playback when the kept view is handed out again.
            videoView.pause();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visibleToUser = isVisibleToUser;

        // A hint that arrives before findViews is only stored; bindData applies it later.
        if (videoView == null) {
            return;
        }

        if (isVisibleToUser) {

            if (service.videoId > 0) {
                // Videos are bundled as raw resources named "v" followed by the video id
                final int videoResource = getResources().getIdentifier("v" + service.videoId, "raw", getActivity().getPackageName());
                videoUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + videoResource);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(videoUri);
                videoView.start();
            } else {
                videoView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                String imageUrl = "https://service.example/GetImage.ashx?Id=" + service.id + "&ImageEntity=service";
                AppUtils.loadServiceImage(getActivity(), imageUrl, progressBar, imageView);
            }
        } else {

            if (service.videoId > 0) {
                // stopPlayback releases the player, so the next visible hint sets the URI again
                // before starting.
                videoView.stopPlayback();
                videoView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

}
