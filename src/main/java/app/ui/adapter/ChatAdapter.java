/*
 * Renders chat messages as bubbles and aligns each by its pro flag. Pro messages sit on the left
 * with the pro background; all others sit on the right with the default background. The list is
 * held by reference and swapped through setMessages, which does not notify the RecyclerView, so
 * the caller must trigger a refresh after replacing or changing the list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priraren.smartspa.R;
import com.priraren.smartspa.entity.ChatMessage;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChatMessage> messages;

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout chatLayout, backgroundLayout;
        public TextView messageText, dateText;

        public ChatViewHolder(View view) {
            super(view);
            // The name view is looked up but not stored, so this adapter never sets a sender name.
            TextView nameText = view.findViewById(R.id.txName);
            dateText = view.findViewById(R.id.txDate);
            messageText = view.findViewById(R.id.txMessage);
            chatLayout = view.findViewById(R.id.layChat);
            backgroundLayout = view.findViewById(R.id.layBackground);
        }
    }

    /**
     * The context argument is not kept; only the message list is stored.
     */
    public ChatAdapter(Context context, List<ChatMessage> messages) {
        setMessages(messages);
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_chat_item, parent, false);

        return new ChatAdapter.ChatViewHolder(itemView);
    }

    /**
     * Replaces the list reference without calling any notify method, so the item count and row
     * bindings change only when the caller triggers a refresh.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return this.getMessages().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = this.getMessages().get(position);

        ChatViewHolder chatHolder = (ChatViewHolder) holder;

        chatHolder.messageText.setText(message.getText());
        chatHolder.dateText.setText(message.getTime());

        // Both branches set the background and the gravity, so a recycled holder never keeps the
        // look of the message it showed before.
        if (message.isPro()) {
            chatHolder.backgroundLayout.setBackgroundResource(R.drawable.background_textview_chat_pro);
            chatHolder.chatLayout.setGravity(Gravity.LEFT);
        } else {
            chatHolder.backgroundLayout.setBackgroundResource(R.drawable.background_textview_chat);
            chatHolder.chatLayout.setGravity(Gravity.RIGHT);
        }
    }
}
