/*
 * Circular avatar view that loads a bitmap from a URL through Glide, or shows the default user
 * icon when there is no URL. The view keeps one custom target, and each new load clears the
 * previous one before it starts a request. The optional listener is told once the bitmap has been
 * set on the view.
 */
package tc.wo.mbseo.minecraftskin.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;
import tc.wo.mbseo.minecraftskin.R;

public class ThumnailCircleImageView extends CircleImageView {
    /**
     * Target of the latest Glide request, kept so the next load can clear it before it starts its
     * own.
     */
    private CustomTarget<Bitmap> customTarget = null;

    public ThumnailCircleImageView(Context context) {
        super(context);
        init();
    }

    public ThumnailCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThumnailCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void noUserThumbnail(){
        setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_user));
    }

    /**
     * Builds a fresh target that first sets the bitmap on this view and then reports completion
     * with the URL, this view and the bitmap; the listener may be null.
     */
    public void  loadImage(String url, final SimpleImageLoadingListener simpleImageLoadingListener) {
        try {
            // Kept in a local so the anonymous target can pass this view to the listener.
            final ThumnailCircleImageView view = this;

            if (customTarget!=null)
                Glide.with(this).clear(customTarget);

            customTarget = new CustomTarget<Bitmap>(){
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    setImageBitmap(resource);
                    if (simpleImageLoadingListener!=null)
                        simpleImageLoadingListener.onLoadingComplete(url, view, resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }


            };

            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(customTarget);

        }
        catch (Exception e) {}
    }

    public void loadImage(String url) {
        // A null or empty URL shows the default icon and starts no request; any other URL loads
        // with no listener.
        if (url==null || "".equals(url))
            noUserThumbnail();
        else
            loadImage(url, null);
    }
}
