package com.zalrezo.gundam.version;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新说明：按行拆开，每行一条
 */
public class UpdateContentAdapter extends RecyclerView.Adapter<UpdateContentAdapter.ContentHolder> {

	private final List<String> mLines = new ArrayList<String>();

	public UpdateContentAdapter(String updateContent) {
		if (!TextUtils.isEmpty(updateContent)) {
			for (String line : updateContent.split("\\r?\\n|\\\\n")) {
				if (!TextUtils.isEmpty(line.trim())) {
					mLines.add(line.trim());
				}
			}
		}
	}

	@Override
	public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView textView = new TextView(parent.getContext());
		textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setTextColor(0xff666666);
		int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		return new ContentHolder(textView);
	}

	@Override
	public void onBindViewHolder(ContentHolder holder, int position) {
		holder.textView.setText(mLines.get(position));
	}

	@Override
	public int getItemCount() {
		return mLines.size();
	}

	static class ContentHolder extends RecyclerView.ViewHolder {
		final TextView textView;

		ContentHolder(TextView itemView) {
			super(itemView);
			textView = itemView;
		}
	}
}
