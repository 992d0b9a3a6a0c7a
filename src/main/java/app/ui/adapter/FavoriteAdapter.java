/*
 * Lists the professionals a user marked as favorite, each row showing a name, a photo, a star
 * rating and the date it was added. A tap passes the professional's id to a CardClickListener. The
 * photo is requested through AppUtils with a URL built from the id. The stored timestamp is parsed
 * with Joda-Time and reformatted for display on every bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallet.callback.CardClickListener;
import app.client.core.util.AppUtils;

import com.FensaLio.WebServices.ProfessionalService.ProfessionalEntity;
import com.priraren.smartspa.R;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProfessionalEntity> professionals;
    private CardClickListener listener;

    public static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, dateText;
        public RatingBar ratingBar;
        public ProgressBar progressBar;
        public ImageView image;

        public FavoriteViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txName);
            dateText = view.findViewById(R.id.txDate);
            ratingBar = view.findViewById(R.id.rating);
            progressBar = view.findViewById(R.id.progressBar);
            image = view.findViewById(R.id.image);
        }
    }

    public FavoriteAdapter(Context context, CardClickListener listener, List<ProfessionalEntity> professionals) {
        this.context = context;
        this.professionals = professionals;
        this.listener = listener;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_favorite_item, parent, false);

        return new FavoriteViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return professionals.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProfessionalEntity professional = professionals.get(position);

        FavoriteViewHolder favoriteHolder = (FavoriteViewHolder) holder;

        favoriteHolder.nameText.setText(professional.name);

        // The image URL embeds the professional id and the entity kind "professional". AppUtils
        // receives this row's progress bar and image view along with the URL.
        String imageUrl = "https://media-host.example/GetImage.ashx?Id=" + professional.id + "&ImageEntity=professional";

        AppUtils.loadProfessionalImage(context, imageUrl, favoriteHolder.progressBar, favoriteHolder.image);

        // The first pattern expects milliseconds, so a timestamp without them throws, and the
        // catch retries with a pattern that stops at seconds. If the second parse also fails, its
        // exception propagates out of onBindViewHolder.
        org.joda.time.base.AbstractPartial marked;
        try  {
            org.joda.time.format.DateTimeFormatter updatedAtPattern = org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss.SSS");
            marked = org.joda.time.LocalDateTime.parse(professional.markedAsFavoriteAt, updatedAtPattern);
        } catch (Exception e) {

            org.joda.time.format.DateTimeFormatter updatedAtPattern = org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd'T'HH:mm:ss");
            marked = org.joda.time.LocalDateTime.parse(professional.markedAsFavoriteAt, updatedAtPattern);
        }

        // The display form is day, month and year separated by slashes, and it is appended after
        // the added_in string.
        org.joda.time.format.DateTimeFormatter markedAtPattern = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/YYYY");
        String markedDate = marked.toString(markedAtPattern);

        //Definições da Rating Bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LayerDrawable stars = (LayerDrawable) favoriteHolder.ratingBar.getProgressDrawable();
            //full stars
            stars.getDrawable(2).setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.warning_color), PorterDuff.Mode.SRC_ATOP);
            //empty stars
            stars.getDrawable(0).setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);
            //half stars
            stars.getDrawable(1).setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.light_color_placeholder), PorterDuff.Mode.SRC_ATOP);
        }

        // rateScore is narrowed to float, and the RatingBar draws it against its own star count
        // and step size.
        favoriteHolder.ratingBar.setRating((float) professional.rateScore);
        favoriteHolder.dateText.setText(context.getString(R.string.added_in) + " " + markedDate);

        // The listener receives the professional's id, not the row position.
        favoriteHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onCardSelected(professional.id, v);
            }
        });
    }

    /**
     * The item id is the position, so it changes whenever the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
