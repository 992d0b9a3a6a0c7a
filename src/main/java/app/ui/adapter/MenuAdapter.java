/*
 * Builds menu rows from CustomMenuItem entries, each showing either a text icon or an image icon
 * beside its name. A tap reports the row position to a CardClickListener, so the owner must map
 * positions back to menu items using the same list order. The list is held by reference and never
 * replaced.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.callback.CardClickListener;

import com.priraren.smartspa.R;
import com.priraren.smartspa.entity.CustomMenuItem;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CustomMenuItem> menuItems;
    private CardClickListener listener;

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, iconText;
        public ImageView imageIcon;

        public MenuViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txName);
            iconText = view.findViewById(R.id.txIcon);
            imageIcon = view.findViewById(R.id.imgIcon);
        }
    }

    public MenuAdapter(Context context, CardClickListener listener, List<CustomMenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        this.listener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_menu_item, parent, false);

        return new MenuViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CustomMenuItem item = menuItems.get(position);

        MenuViewHolder menuHolder = (MenuViewHolder) holder;

        // A nonzero getIcon is read as a string resource and drawn as text, with the image view
        // hidden; zero switches to the drawable from getImageIcon. Both views get an explicit
        // visibility, so a recycled row never shows both icons at once.
        if (item.getIcon() != 0) {
            menuHolder.iconText.setVisibility(View.VISIBLE);
            menuHolder.imageIcon.setVisibility(View.GONE);
            menuHolder.iconText.setText(context.getString(item.getIcon()));
        } else {
            menuHolder.iconText.setVisibility(View.GONE);
            menuHolder.imageIcon.setVisibility(View.VISIBLE);
            menuHolder.imageIcon.setImageResource(item.getImageIcon());
        }
        menuHolder.nameText.setText(item.getName());

        menuHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, not read at click time, so it is
                // the item's index as of that bind.
                listener.onCardSelected(position, v);
            }
        });
    }

    /**
     * The item id is the same position that clicks report.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
