/*
 * Tests the chat screen and the push-message service against the local test server. Messages are
 * published over PubNub's REST publish endpoint as the professional, so they reach the chat either
 * as history (published before the screen opens) or live (published while it is open). The push
 * tests feed RemoteMessage bundles straight into the messaging service and read back the posted
 * notifications and the Intents they carry. A new token is checked both in the preferences and in
 * the server's device table, which the test reads through a system property once every pending web
 * call has ended.
 */
package com.priraren.smartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.prefs.core.PreferencesHelper;

import com.google.firebase.messaging.RemoteMessage;
import com.priraren.smartspa.activity.ChatActivity;
import com.priraren.smartspa.activity.ScheduleDetailActivity;
import com.priraren.smartspa.service.MyFirebaseMessagingService;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The chat with the session's professional (PubNub against the stand-in server) and the push messages. */
public class ChatTest extends AppTest {

    /** Publishes as the professional's app would, through PubNub's REST publish. */
    static void publishAsProfessional(String channel, String text) throws Exception {
        String json = "{\"nickname\":\"Júlia Martins\",\"text\":\"" + text + "\",\"isPro\":true}";
        // URLEncoder form-encodes a space as "+", but in a URL path "+" stays a literal plus, so
        // each "+" is turned into "%20" to keep the spaces of the message text.
        URL url = new URL("https://ps.pndsn.com/publish/YOUR_PUBNUB_PUBLISH_KEY/YOUR_PUBNUB_SUBSCRIBE_KEY/0/" + channel + "/0/"
                + URLEncoder.encode(json, StandardCharsets.UTF_8).replace("+", "%20") + "?uuid=professional-1");
        // A successful publish answers with a JSON array that starts with 1 and "Sent". Otherwise
        // the assertion message holds the whole reply.
        String reply = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(reply, reply.startsWith("[1,\"Sent\","));
    }

    /**
     * Reads the text of one chat row. It waits until the RecyclerView has laid out a holder at
     * that position, because a row only exists after the adapter has received the messages.
     */
    static String message(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txMessage)).getText().toString();
    }

    @Test
    public void theChatShowsEarlierMessagesSendsAndReceives() throws Exception {
        ScheduleTest.signIn(41, "Helena Rocha");
        // Published before the chat opens, so this message can only appear as an earlier message
        // loaded when the screen starts, not as a live one.
        publishAsProfessional("41_1", "Olá, Helena! Chego em uma hora.");
        ScheduleDetailActivity detail = ScheduleTest.openDetail(ScheduleTest.openMySchedule(), 1, 0);
        detail.findViewById(R.id.txChat).performClick();
        ChatActivity chat = next(detail, ChatActivity.class);
        assertEquals("Júlia Martins", chat.getTitle().toString());
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Child 1 of the flipper is the message list. Waiting for exactly one item also makes sure
        // the history was not loaded twice.
        waitFor(() -> ((ViewFlipper) chat.findViewById(R.id.viewFlipper)).getDisplayedChild() == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals("Olá, Helena! Chego em uma hora.", message(list, 0));

        EditText input = chat.findViewById(R.id.edtMessage);
        input.setText("Combinado, até já.");
        chat.findViewById(R.id.txSendMessage).performClick();
        // The count of 2 shows the message was sent and echoed into the list. The empty input
        // shows the screen cleared the field after sending.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && input.getText().length() == 0);
        assertEquals("Combinado, até já.", message(list, 1));

        // The same text is sent again at once, so the screen refuses it with the
        // chat_seconds_message toast instead of sending.
        input.setText("Combinado, até já.");
        chat.findViewById(R.id.txSendMessage).performClick();
        assertEquals(chat.getString(R.string.chat_seconds_message), ShadowToast.getTextOfLatestToast());

        // Published while the chat is open, so it must arrive live as the third row.
        publishAsProfessional("41_1", "Estou na portaria.");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Estou na portaria.", message(list, 2));
    }

    @Test
    public void eachChatPushOpensItsProfessionalsChatAndAnotherPushShowsItsBody() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle chat = new Bundle();
        chat.putString("notification.title", "Smart SPA");
        chat.putString("notification.body", "Nova mensagem de Júlia Martins");
        chat.putString("professionalId", "1");
        chat.putString("userName", "Júlia Martins");
        // Each push goes through onMessageReceived as the Firebase service would deliver it. The
        // data keys sit in the Bundle the RemoteMessage wraps.
        service.onMessageReceived(new RemoteMessage(chat));
        // Copies the first chat push and changes only the professional, to show that a second chat
        // push gets its own notification and does not replace the first.
        Bundle other = new Bundle(chat);
        other.putString("professionalId", "2");
        other.putString("userName", "Paula Lima");
        service.onMessageReceived(new RemoteMessage(other));
        // A push with sessionId and no professionalId takes the other branch, which shows the body
        // as the notification text.
        Bundle session = new Bundle();
        session.putString("notification.body", "Sua sessão foi confirmada.");
        session.putString("sessionId", "41");
        service.onMessageReceived(new RemoteMessage(session));

        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // The notification id follows the pushed ids: professionalId 1 and 2 for the chat pushes
        // and sessionId 41 for the session push, as read below.
        Notification pushed = shadowOf(manager).getNotification(1);
        assertEquals("client_channel_id", pushed.getChannelId());
        Intent open = shadowOf(pushed.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", 0));
        assertEquals("Júlia Martins", open.getStringExtra("name"));
        assertEquals("Paula Lima", shadowOf(shadowOf(manager).getNotification(2).contentIntent).getSavedIntent().getStringExtra("name"));
        assertEquals("Sua sessão foi confirmada.", shadowOf(manager).getNotification(41).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewTokenIsStoredAndRegisteredForTheSignedInUser() {
        ScheduleTest.signIn(41, "Helena Rocha");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A new token is written to the "push_token" preference and sent to the server for the
        // signed-in customer 41.
        service.onNewToken("token-helena-41");
        assertEquals("token-helena-41", PreferencesHelper.getString("push_token", ""));
        // the stand-in server's tables (stubs/server), kept where any class loader of this JVM reads them
        Map<String, List<Map<String, Object>>> server = (Map<String, List<Map<String, Object>>>) System.getProperties().get("stubserver.tables");
        // The registration is a web call on the AsyncTask pool, so the device table is read only
        // after settle has seen that pool stay idle.
        settle();
        assertTrue(server.get("device").stream().anyMatch(d -> "token-helena-41".equals(d.get("Token")) && "41".equals(d.get("UserId"))));
    }
}
