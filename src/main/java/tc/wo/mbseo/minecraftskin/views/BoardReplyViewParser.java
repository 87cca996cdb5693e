/*
 * Looks up the views of one reply row once, when it is built, and fills them from a BoardReplyData
 * in applyData. The delete and report icons are both hidden first, and then exactly one of them is
 * shown.
 */
package tc.wo.mbseo.minecraftskin.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.models.datas.BoardReplyData;

public class BoardReplyViewParser {
    private View view;
    public TextView tvNickname;
    public ImageView ivDelete;
    public ImageView ivUserThum;
    private EditText edit_text;
    private TextView tvContent;
    public ImageView ivReport;
    public TextView tvDate;

    public BoardReplyViewParser(View view) {
        this.view = view;

        init();
    }

    private void init() {
        tvNickname = view.findViewById(R.id.tvNickname);
        tvContent = view.findViewById(R.id.tvContent);
        ivDelete = view.findViewById(R.id.ivDelete);
        edit_text = view.findViewById(R.id.edit_text);
        ivUserThum = view.findViewById(R.id.ivUserThum);
        ivReport = view.findViewById(R.id.ivReport);
        tvDate = view.findViewById(R.id.tvDate);
    }

    public void applyData(BoardReplyData data) {
        tvNickname.setText(data.nickname);
        tvContent.setText(data.content);
        ivDelete.setVisibility(View.GONE);
        ivReport.setVisibility(View.GONE);
        tvDate.setText(data.register_date);

        // A my value of 1 marks the viewer's own reply, which shows the delete icon, and any other
        // value shows the report icon instead.
        if (data.my == 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivReport.setVisibility(View.VISIBLE);
        }

        if (ivUserThum != null && ivUserThum.getContext() != null) {
            try {
                // An IllegalArgumentException from Glide, which it throws for example when the
                // context's activity is already destroyed, is ignored and the thumbnail is left as
                // it was.
                Glide.with(ivUserThum.getContext()).asBitmap().load(data.thum).into(ivUserThum);
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
