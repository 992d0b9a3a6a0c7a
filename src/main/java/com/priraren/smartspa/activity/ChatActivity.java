/*
 * Runs a chat between the signed-in user and a professional over a PubNub channel named from both
 * ids, with the professional's id and name taken from the intent. On start it pages through the
 * channel history 100 messages at a time and subscribes for live messages only after the last page
 * or an error. History items and live messages both go through addMessage, which appends to the
 * shared messages list on the UI thread. Sending publishes a JSON object with nickname, text and
 * isPro set to false, then calls the session request service's NotifyUserAsync with both ids.
 */
package com.priraren.smartspa.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ChatAdapter;
import com.google.gson.JsonObject;

import com.FensaLio.WebServices.SessionRequestService.CustomSessionRequestService;
import com.priraren.smartspa.R;
import com.priraren.smartspa.custom.SpaceItemDecoration;
import com.priraren.smartspa.entity.ChatMessage;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.endpoints.History;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryItemResult;
import com.pubnub.api.models.consumer.history.PNHistoryResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import org.joda.time.LocalTime;
import org.joda.time.Seconds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatActivity extends BaseActivity {
    private RecyclerView messageList;
    private ViewFlipper viewFlipper;
    private TextView sendView;
    private EditText inputField;
    private PubNub pubNub;
    private CustomSessionRequestService sessionService;
    /**
     * Built in onCreate as userId, underscore, professionalId; it must be set before setupChat
     * runs.
     */
    private String channel;
    /**
     * Holds -1 when the intent carries no id extra.
     */
    private int professionalId;
    private String professionalName;
    private List<ChatMessage> messages;
    private ChatAdapter messageAdapter;
    /**
     * lastSent and lastText feed the duplicate-message guard in setupSendButton.
     */
    private LocalTime lastSent;
    private String lastText = "";

    /**
     * A begin or end of 0 means no bound. A full page of 100 starts another request from the last
     * timetoken received; a shorter page, including an empty one, ends paging and subscribes.
     * Errors also subscribe, so live messages still arrive without history.
     */
    private void loadHistory(final Long begin, final Long end){
        History historyMessages = pubNub.history().channel(channel).reverse(true).count(100).includeTimetoken(true);
        if(begin != 0){
            historyMessages = historyMessages.start(begin);
        }
        if(end != 0){
            historyMessages = historyMessages.end(end);
        }
        historyMessages.async(new PNCallback<PNHistoryResult>() {
            @Override
            public void onResponse(PNHistoryResult result, PNStatus status) {
                if(!status.isError()) {
                    long lastTimetoken = 0;
                    List<PNHistoryItemResult> results = result.getMessages();
                    for (PNHistoryItemResult item : results) {
                        addMessage(item.getEntry().getAsJsonObject(), item.getTimetoken());
                        lastTimetoken = item.getTimetoken();
                    }
                    if(results.size() == 100){
                        loadHistory(lastTimetoken, 0L);
                    }
                    else
                        subscribe();
                }else{
                    subscribe();
                }
            }
        });
    }

    /**
     * Shows child 0 until the listener's first status event of any kind switches to child 1. The
     * list and adapter are created only once, and the client, listener and history load only while
     * no client exists, so repeat calls add no second listener.
     */
    private void setupChat(){
        viewFlipper.setDisplayedChild(0);
        if (messages == null) {
            messages = new ArrayList<>();
            this.messageAdapter = new ChatAdapter(this, messages);
            this.messageList.setAdapter(messageAdapter);
        }
        if(pubNub == null){
            PNConfiguration pnConfig = new PNConfiguration();
            pnConfig.setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY");
            pnConfig.setPublishKey("YOUR_PUBNUB_PUBLISH_KEY");
            this.pubNub = new PubNub(pnConfig);
            // The listener is registered before history loading and subscribing, so it is in place
            // when live messages start.
            this.pubNub.addListener(new SubscribeCallback() {
                @Override
                public void status(PubNub pubnub, PNStatus status) {
                    viewFlipper.setDisplayedChild(1);

                }

                @Override
                public void message(PubNub pubnub, final PNMessageResult message) {
                    addMessage(message.getMessage().getAsJsonObject(), message.getTimetoken());
                    Log.d("mslz", message.toString());
                }

                @Override
                public void presence(PubNub pubnub, PNPresenceEventResult presence) {

                }
            });
            loadHistory(0L, 0L);
        }

    }

    /**
     * Every message must carry nickname, text and isPro; a missing field makes the get call return
     * null and the getAs call throw.
     */
    private void addMessage(final JsonObject msg, long timetoken){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String author = msg.get("nickname").getAsString();
                String text = msg.get("text").getAsString();
                boolean isPro = msg.get("isPro").getAsBoolean();
                // PubNub timetokens count 100-nanosecond units
                org.joda.time.DateTime time = new org.joda.time.DateTime(timetoken / 10000000L * 1000L);
                org.joda.time.format.DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("dd/MM/yyyy HH:mm:ss");
                String humanDate = formatter.print(time);
                ChatMessage message = new ChatMessage(author, text, humanDate, isPro);
                // messages is the same list the adapter was built with; a full refresh then
                // scrolls to the newest entry.
                messages.add(message);
                messageAdapter.setMessages(messages);
                messageAdapter.notifyDataSetChanged();
                messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * The callback clears the input and calls NotifyUserAsync for every publish response, without
     * reading the status.
     */
    private void sendMessage(String message){
        PNCallback<PNPublishResult> callback = new PNCallback<PNPublishResult>() {
            @Override
            public void onResponse(PNPublishResult result, PNStatus status) {
                ChatActivity.this.inputField.setText("");
                try {
                    ChatActivity.this.sessionService.NotifyUserAsync(session.getUser().userId, professionalId, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nickname", session.getUser().userName);
        jsonObject.addProperty("text", message);
        jsonObject.addProperty("isPro", Boolean.FALSE);
        this.pubNub.publish().channel(channel).message(jsonObject).async(callback);
    }

    /**
     * Once subscribed, each new message reaches the listener's message callback and then
     * addMessage.
     */
    private void subscribe(){
        this.pubNub.subscribe().channels(Arrays.asList(channel)).execute();
    }

    protected void bindViews() {
        this.viewFlipper = findViewById(R.id.viewFlipper);
        this.messageList = findViewById(R.id.recyclerView);
        this.messageList.setNestedScrollingEnabled(false);
        this.messageList.setHasFixedSize(true);
        this.messageList.addItemDecoration(new SpaceItemDecoration(this,
                R.dimen.medium_space, true, true));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        this.messageList.setLayoutManager(layoutManager);
        this.inputField = findViewById(R.id.edtMessage);
        this.sendView = findViewById(R.id.txSendMessage);
    }

    /**
     * Blank input is ignored. The same text, compared ignoring case, within 30 seconds of the last
     * send is refused with a toast, while different text goes out at once. Example: "Hi" at
     * 10:00:00 and "hi" at 10:00:20 is blocked, but at 10:00:31 it is sent. lastSent is set when
     * the message is handed to sendMessage, not when publishing succeeds.
     */
    protected void setupSendButton() {
        this.sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = ChatActivity.this.inputField.getText().toString().trim();
                LocalTime current = new LocalTime();
                if (!message.isEmpty()) {
                    if(ChatActivity.this.lastSent != null){
                        long seconds = Seconds.secondsBetween(lastSent, current).getSeconds();
                        if(seconds < 30){
                            if(ChatActivity.this.lastText.trim().equalsIgnoreCase(message)) {
                                Toast.makeText(ChatActivity.this, getString(R.string.chat_seconds_message), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    ChatActivity.this.sendMessage(message);
                    ChatActivity.this.lastSent = new LocalTime();
                    ChatActivity.this.lastText = message;
                }
            }
        });
    }

    /**
     * bindViews and setupSendButton run before setupChat, which uses the views and the channel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        this.sessionService = new CustomSessionRequestService(this);
        setupToolbar(true);
        this.professionalId = getIntent().getIntExtra("id", -1);
        this.professionalName = getIntent().getStringExtra("name");
        setTitle(professionalName);
        bindViews();
        setupSendButton();
        // For user 12 and professional 7 the channel is "12_7".
        this.channel = session.getUser().userId + "_" +  this.professionalId;
        this.setupChat();
    }
}
