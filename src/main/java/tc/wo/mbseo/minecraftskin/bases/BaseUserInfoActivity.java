/*
 * Abstract base for screens that show a user's profile. The subclass supplies the layout, and this
 * class binds the nickname, message, id and avatar views, sends their clicks to overridable hooks
 * and fills them from UserData. The avatar is loaded with Glide as a bitmap that also becomes a
 * blurred background. prevThumURL keeps the last requested URL, so repeated updates with the same
 * address skip reloading.
 */
package tc.wo.mbseo.minecraftskin.bases;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.components.ThumnailCircleImageView;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.dordalio.utils.ImageUtil;
import tc.wo.mbseo.dordalio.utils.VersionUtil;

public abstract  class BaseUserInfoActivity extends BaseAdActivity {
    private TextView tvTitleNickname;
    private LinearLayout llTitleNickname;
    private TextView tvMessage;
    private TextView tvIdx;
    private ThumnailCircleImageView ivMainUserThum;
    private LinearLayout llBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the subclass layout before the lookups below; the banner lookups in
        // BaseAdActivity.onStart run later against this same layout.
        setContentView(getContentResId());

        tvTitleNickname = (TextView)findViewById(R.id.tvTitleNickname);
        llTitleNickname = (LinearLayout)findViewById(R.id.llTitleNickname);
        tvMessage = (TextView)findViewById(R.id.tvMessage);
        ivMainUserThum = (ThumnailCircleImageView) findViewById(R.id.ivMainUserThum);
        llBg = (LinearLayout) findViewById(R.id.llBg);
        tvIdx = (TextView)findViewById(R.id.tvIdx);
        init();
    }

    private String prevThumURL = "";
    private void init() {
        // The avatar and message views must exist in every layout; only the nickname row is
        // optional.
        ivMainUserThum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onIvMainUserThumClick();
            }
        });


        if(llTitleNickname != null) {
            llTitleNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTvTitleNicknameClick();
                }
            });
        }


        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTvMessageClick();
            }
        });



    }

    /**
     * Click hooks for subclasses; each is empty here.
     */
    protected void onIvMainUserThumClick() {

    }

    protected void onTvTitleNicknameClick() {

    }

    protected void onTvMessageClick() {

    }



    protected abstract int getContentResId();

    protected void onUserDataUpdate(UserData userData) {
        // Null userData leaves every view unchanged. An idx of 42 shows "#42" when the layout has
        // the id view.
        if(userData != null) {
            tvTitleNickname.setText(userData.nickname);
            setThumbnail(userData.thum);
            tvMessage.setText(userData.message);

            if(tvIdx != null)
                tvIdx.setText("#" + userData.idx);
        }
    }

    protected void setMessageHint(String value) {
        tvMessage.setHint(value);
    }


    /**
     * If blurring throws, the background uses the bitmap as it came in.
     */
    protected void setBackgroundThumbnail(Bitmap bitmap) {
        try {
            bitmap = ImageUtil.fastBlur(bitmap, 1f, 90);
        } catch (Exception e) {
        }
        VersionUtil.setBackground(llBg, ImageUtil.bitmapToDrawable(getResources(), bitmap));
    }

    protected void setThumbnail(String thumImageURL) {
        if (thumImageURL != null && !"".equals(thumImageURL)) {
            // The same URL as last time skips the load, so repeated updates don't flicker or
            // refetch.
            if (!prevThumURL.equals(thumImageURL)) {
                // Even when the activity is finishing, the URL is still recorded below, so that
                // same URL is not requested again.
                if (!isFinishing()) {
                    Glide.with(BaseUserInfoActivity.this).asBitmap().load(thumImageURL).
                            into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // One bitmap fills both the avatar and the blurred background.
                                    ivMainUserThum.setImageBitmap(resource);
                                    setBackgroundThumbnail(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                // A failed load lets the next update with this URL try again.
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    prevThumURL = "";
                                }
                            });
                }
                // Recorded before the load completes, so a second update with the same URL while
                // loading starts no second request.
                prevThumURL = thumImageURL;
            }
        } else {
            // A null or empty URL shows the placeholder, so the next URL is loaded again.
            ivMainUserThum.noUserThumbnail();
            prevThumURL = "";
        }

    }

}
