package app.lounge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.home.list.ItemClickHandler;
import com.evdator.ebook.R;

import java.util.List;

/**
 * The list of reasons for declaring (reporting) a discussion post: one row per reason, the
 * selected one marked. The last reason, "기타" (other), shows a text field for a reason of one's
 * own (customReason). A click on a row goes through ItemClickHandler, which selects it and tells
 * the callback; typing in the field tells the callback too.
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonHolder> {
    /** The reason that takes a text of one's own. */
    public static final String CUSTOM_REASON = "기타";

    public final List<String> reasons;
    public final ReasonCallback callback;
    public String selectedReason = "";
    public String customReason = "";

    /** Told of each change of the chosen reason or of the typed text. */
    public interface ReasonCallback {
        void onReasonSelected(String reason, String customReason);
    }

    public ReasonAdapter(List<String> reasons, ReasonCallback callback) {
        this.reasons = reasons;
        this.callback = callback;
    }

    /** Marks item as the chosen reason (the row is redrawn by notifyDataSetChanged). */
    public final void selectItem(String item) {
        this.selectedReason = item;
    }

    /** Same as selectItem, as the declaration screen names it. */
    public final void setSelectedItem(String item) {
        selectItem(item);
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_declaration_reason, parent, false);
        return new ReasonHolder(view, this, callback);
    }

    @Override
    public void onBindViewHolder(ReasonHolder holder, int position) {
        String item = reasons.get(position);
        boolean selected = item.equals(selectedReason);
        holder.reasonButton.setText(item);
        holder.reasonButton.setChecked(selected);
        boolean custom = CUSTOM_REASON.equals(item);
        holder.customInput.setVisibility(custom && selected ? View.VISIBLE : View.GONE);
        holder.customInput.setTag(custom ? item : null);
        holder.itemView.setOnClickListener(new ItemClickHandler(holder, this, item, ReasonHolder.ID));
        holder.reasonButton.setOnClickListener(new ItemClickHandler(holder, this, item, ReasonHolder.ID));
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    /** One reason row: its radio button and, for the custom reason, the text field. */
    public static final class ReasonHolder extends RecyclerView.ViewHolder {
        /** The click kind of ItemClickHandler that selects a reason. */
        public static final int ID = 2;

        public final RadioButton reasonButton;
        public final EditText customInput;
        public final ReasonCallback callback;

        public ReasonHolder(View itemView, final ReasonAdapter adapter, ReasonCallback callback) {
            super(itemView);
            this.reasonButton = itemView.findViewById(R.id.rb_reason);
            this.customInput = itemView.findViewById(R.id.et_custom_reason);
            this.callback = callback;
            customInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (CUSTOM_REASON.equals(adapter.selectedReason) && customInput.getTag() != null) {
                        adapter.customReason = s.toString();
                        ReasonHolder.this.callback.onReasonSelected(adapter.selectedReason, adapter.customReason);
                    }
                }
            });
        }
    }
}
