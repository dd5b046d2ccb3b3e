package banneradapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmetec.mobile.entity.HomeEntity;
import com.youth.banner.adapter.BannerAdapter;

/**
 * Shows each notice's title as one line of text.
 */
public class BannerNoticeAdapter extends BannerAdapter<HomeEntity.HomeArrBean, RecyclerView.ViewHolder> {

    public BannerNoticeAdapter() {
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
    public void onBindView(RecyclerView.ViewHolder holder, HomeEntity.HomeArrBean data, int position, int size) {
        ((TextView) holder.itemView).setText(data.getTitle());
    }
}
