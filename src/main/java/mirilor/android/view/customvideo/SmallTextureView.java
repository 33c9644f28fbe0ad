package mirilor.android.view.customvideo;

import android.content.Context;
import android.view.TextureView;

/**
 * TextureView that sizes itself to keep the video aspect ratio within the parent constraints.
 */
public class SmallTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public SmallTextureView(Context context) {
        super(context);
    }

    public void adaptVideoSize(int videoWidth, int videoHeight) {
        // An unchanged size skips relayout. Until both sizes are above 0, the view takes its
        // default measured size.
        if (this.videoWidth == videoWidth && this.videoHeight == videoHeight) {
            return;
        }
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    public void setRotation(float rotation) {
        // Relayout only on change, because onMeasure swaps the specs at 90 and 270 degrees.
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float viewRotation = getRotation();
        // Swap the specs so the sizes are worked out in the video's own orientation. Only exactly
        // 90 or 270 trigger the swap.
        if (viewRotation == 90f || viewRotation == 270f) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                int desiredHeight = width * videoHeight / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && desiredHeight > height) {
                    // couldn't match aspect ratio within the constraints
                    width = height * videoWidth / videoHeight;
                } else {
                    height = desiredHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                int desiredWidth = height * videoWidth / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > width) {
                    // couldn't match aspect ratio within the constraints
                    height = width * videoHeight / videoWidth;
                } else {
                    width = desiredWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                int desiredWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > height) {
                    // too tall, decrease both width and height
                    desiredWidth = height * videoWidth / videoHeight;
                } else {
                    desiredWidth = videoWidth;
                    height = videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && desiredWidth > width) {
                    // too wide, decrease both width and height
                    height = width * videoHeight / videoWidth;
                } else {
                    width = desiredWidth;
                }
            }

        }
        setMeasuredDimension(width, height);
    }
}
