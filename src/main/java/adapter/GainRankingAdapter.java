package adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.mobile.entity.ShareEntity;
import com.youth.banner.adapter.BannerAdapter;

/**
 * Shows each ranking entry as name, phone and amount on one line.
 */
public class GainRankingAdapter extends BannerAdapter<ShareEntity.GainRankingListBean, RecyclerView.ViewHolder> {

    public GainRankingAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ShareEntity.GainRankingListBean data, int position, int size) {
        ((TextView) holder.itemView).setText(data.getName() + "  " + data.getMobile() + "  " + data.getFee());
    }
}
