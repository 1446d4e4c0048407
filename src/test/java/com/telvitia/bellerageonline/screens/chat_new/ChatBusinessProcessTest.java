/*
 * Robolectric tests that drive ChatActivity through business-process flows: starting a process
 * from the menu, acting on its open step by an option, handing the step to another employee, and
 * showing the route. Each test checks both the screen and the JSON that StubServer.data holds
 * after the server has acted. signIn runs StandIn.start, then the providers, then the main screen.
 * openChat builds the chat and keeps its controller, so that stop() can destroy the chat before
 * StandIn.stop. After each tap the test calls StandIn.settle before it asserts anything. The
 * request, openSteps and lastMessage helpers read the server's data by path. Some tests edit that
 * data before the chat opens, which changes what the chat receives.
 */
package com.telvitia.bellerageonline.screens.chat_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.business_process_protocol.BusinessProcessProtocolActivity;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.AdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorActivity;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.StubServer;

/** A business process in the chat: started from the menu, its step acted on or given to another, its route. */
@RunWith(RobolectricTestRunner.class)
public class ChatBusinessProcessTest {

    /**
     * Only openChat sets this field. It stays null when a test opens no chat, which is why stop()
     * checks it first.
     */
    private ActivityController<ChatActivity> controller;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        AppStart.startProviders();
        // The main screen this returns is not used here. Each test opens its own chat through
        // openChat.
        MainScreen.open();
    }

    @After
    public void stop() {
        // The chat is taken through pause, stop and destroy while StandIn is still running.
        // StandIn.stop comes after it.
        if (controller != null) controller.pause().stop().destroy();
        StandIn.stop();
    }

    /** The chat as a row of the Requests tab starts it. */
    private ChatActivity openChat(String requestGuid) throws InterruptedException {
        // The third argument is passed as null. The request guid alone picks which request the
        // chat shows.
        Intent intent = ChatActivity.createChatStartIntent(RuntimeEnvironment.getApplication(), requestGuid, null);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // The chat's loads must finish before the caller reads any of its views.
        StandIn.settle();
        return controller.get();
    }

    @Test
    public void theMenuStartsAProcessOfTheChosenTypeWithTheChosenApprover() throws InterruptedException {
        ChatActivity chat = openChat("r-1001");
        View menu = chat.findViewById(R.id.chat_menu_view);
        // The form's fields fail to load once: its loader goes; reopened, the form loads them.
        StubServer.data.addProperty("updating", true);
        assertTrue(Views.clickText(menu, chat.getString(R.string.start_business_process)));
        StandIn.settle();
        // After the failed load the form's loader is hidden, and the form does not keep spinning.
        assertEquals(View.GONE, chat.findViewById(R.id.chat_start_bp_view).findViewById(R.id.loader).getVisibility());
        StubServer.data.addProperty("updating", false);
        // Back closes the form, so the next tap on the menu item opens it anew and it reloads its
        // fields.
        chat.onBackPressed();
        assertTrue(Views.clickText(menu, chat.getString(R.string.start_business_process)));
        StandIn.settle();

        // The form opens without a process type; the type's selector offers the data's types.
        View form = chat.findViewById(R.id.chat_start_bp_view);
        // A tap on the type field opens the type selector inside the chat.
        form.findViewById(R.id.input_container).performClick();
        View selector = chat.findViewById(R.id.chat_bp_type_selector);
        assertEquals(View.VISIBLE, selector.getVisibility());
        RecyclerView types = Views.laidOut(Views.findRecycler(selector));
        // The selector offers four types, the number in the server's data.
        assertEquals(4, types.getAdapter().getItemCount());
        assertTrue(Views.clickText(types, "Payment approval"));
        StandIn.settle();

        // The type's required fields, left empty, keep the process from starting.
        ((EditText) chat.findViewById(R.id.message_et)).setText("Please approve the payment");
        assertTrue(Views.clickText(chat.findViewById(R.id.bp_buttons), chat.getString(R.string.start)));
        StandIn.settle();
        // The request is read again from the server's data. isBP is still false, so no process
        // started.
        assertFalse(request("r-1001").get("isBP").getAsBoolean());

        form.findViewById(R.id.selected_employee_container).performClick();
        // The selector must have been started with SELECT_FORM_EMPLOYEE_START_BP. Its result then
        // goes to the start form and not to another caller in the chat.
        chooseInSelector(chat, AdditionalViewsCallback.SELECT_FORM_EMPLOYEE_START_BP, "Anna Ivanova");
        ((EditText) form.findViewById(R.id.number_et)).setText("1500");
        // Start shows below the form, where a finger can reach it.
        TextView start = Views.withText(chat.findViewById(R.id.bp_buttons), chat.getString(R.string.start));
        // Start must be on screen and not lie under another view before it is tapped.
        assertTrue(Views.seen(start) && Views.uncovered(start));
        assertTrue(Views.clickText(chat.findViewById(R.id.bp_buttons), chat.getString(R.string.start)));
        StandIn.settle();

        // The request is fetched anew after the start, so every check below reads the state the
        // server saved.
        JsonObject request = request("r-1001");
        assertTrue(request.get("isBP").getAsBoolean());
        assertEquals("Payment approval", request.get("bpType").getAsString());
        JsonArray tags = request.getAsJsonArray("tags");
        // The chosen type's tag is the last entry in the request's tags array.
        assertEquals("tag-payment", tags.get(tags.size() - 1).getAsJsonObject().get("value").getAsString());
        // The first entry of chatInfo.tasks is the open step that the process created.
        JsonObject step = openSteps(request).get(0).getAsJsonObject();
        assertEquals("u-ivanova", step.getAsJsonObject("assignedTo").get("guid").getAsString());
        // The text typed in message_et becomes the request's newest message.
        assertEquals("Please approve the payment", lastMessage(request));
        // The chat now shows the step's action.
        View actions = chat.findViewById(R.id.business_process_actions_view);
        assertEquals(View.VISIBLE, actions.getVisibility());
        assertTrue(Views.texts(actions).contains("Approval by the manager"));
    }

    @Test
    public void anOptionWithoutCommentActsAtOnceAndTheCompletedProcessNoLongerHoldsClosing() throws InterruptedException {
        // The payroll request is still open.
        request("r-1003").getAsJsonObject("chatInfo").addProperty("inProgress", true);
        ChatActivity chat = openChat("r-1003");
        View actions = chat.findViewById(R.id.business_process_actions_view);
        assertEquals(View.VISIBLE, actions.getVisibility());
        RecyclerView options = Views.laidOut(chat.findViewById(R.id.actions_container_rv));
        // The step offers two options: Approve, used here, and Reject, which needs a comment.
        assertEquals(2, options.getAdapter().getItemCount());

        assertTrue(Views.clickText(options, "Approve"));
        StandIn.settle();

        JsonObject request = request("r-1003");
        // Approve closed the only open step, so chatInfo.tasks is now empty.
        assertEquals(0, openSteps(request).size());
        JsonArray protocol = request.getAsJsonArray("protocol");
        assertEquals("Approve", protocol.get(protocol.size() - 1).getAsJsonObject().get("result").getAsString());
        // An option chosen without a comment is posted as "step name: option".
        assertEquals("Approval by the manager: Approve", lastMessage(request));
        assertTrue(Views.texts(actions).contains("Payroll approval: completed"));

        // With the process completed, closing the request asks nothing.
        chat.findViewById(R.id.completed_tv).performClick();
        StandIn.settle();
        // No alert dialog was shown, so closing the request asked for no confirmation.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // This reads the same JsonObject that was fetched before the close. The check passes only
        // if the server changes chatInfo inside that object.
        assertFalse(request.getAsJsonObject("chatInfo").get("inProgress").getAsBoolean());
    }

    @Test
    public void anOptionNeedingACommentGoesThroughTheStepFormWhichRefusesAnEmptyOne() throws InterruptedException {
        ChatActivity chat = openChat("r-1003");
        // Reject does not act at once. It opens the step form, which asks for a comment.
        assertTrue(Views.clickText(Views.laidOut(chat.findViewById(R.id.actions_container_rv)), "Reject"));
        View form = chat.findViewById(R.id.step_bp_form_view);
        assertEquals(View.VISIBLE, form.getVisibility());

        // Send is tapped with comment_et empty.
        form.findViewById(R.id.send_btn).performClick();
        StandIn.settle();
        // The empty send changed nothing: the one open step is still there and the form stays
        // open.
        assertEquals(1, openSteps(request("r-1003")).size());
        assertEquals(View.VISIBLE, form.getVisibility());

        ((EditText) form.findViewById(R.id.comment_et)).setText("The bonus column is missing");
        form.findViewById(R.id.send_btn).performClick();
        StandIn.settle();

        // Once a comment is sent, the form closes.
        assertEquals(View.GONE, form.getVisibility());
        JsonObject request = request("r-1003");
        assertEquals(0, openSteps(request).size());
        // With a comment, the posted message reads "step name: option. comment".
        assertEquals("Approval by the manager: Reject. The bonus column is missing", lastMessage(request));
        JsonArray protocol = request.getAsJsonArray("protocol");
        JsonObject done = protocol.get(protocol.size() - 1).getAsJsonObject();
        // The comment is also saved in the newest protocol entry, under message.text.
        assertEquals("The bonus column is missing", done.getAsJsonObject("message").get("text").getAsString());
    }

    @Test
    public void theStepOnTheTaskCardIsGivenToAnotherEmployee() throws InterruptedException {
        ChatActivity chat = openChat("r-1003");
        // A tap on the title opens the task card, which lists the request's open steps.
        chat.findViewById(R.id.title_container).performClick();
        StandIn.settle();
        RecyclerView steps = Views.laidOut(chat.findViewById(R.id.task_card_items_recycler));
        // There is one row, for the step held by Oleg Sidorov, and it shows the step's due date.
        assertEquals(1, steps.getAdapter().getItemCount());
        assertTrue(Views.texts(steps).contains("Oleg Sidorov"));
        assertTrue(Views.texts(steps).toString().contains("20.12.2027 18:00"));
        // A tap on the step row opens the form that hands the step to another employee.
        steps.getChildAt(0).performClick();
        StandIn.settle();

        View assign = chat.findViewById(R.id.assign_bp_view);
        assertEquals(View.VISIBLE, assign.getVisibility());
        // It lies over the still open menu, so Assign can be tapped.
        assertTrue(chat.findViewById(R.id.chat_menu_view).isShown() && Views.uncovered(assign.findViewById(R.id.assign_btn)));
        // The form opens with the step's due date.
        assertTrue(Views.texts(assign).contains("20.12.2027 18:00"));
        assign.findViewById(R.id.selected_employee_container).performClick();
        // This selector must have been started with ASSIGN_BP_REQUEST, so its result goes to the
        // assign form.
        chooseInSelector(chat, AdditionalViewsCallback.ASSIGN_BP_REQUEST, "Anna Ivanova");
        assign.findViewById(R.id.assign_btn).performClick();
        StandIn.settle();

        // The server's data now names u-ivanova as the holder of the step.
        JsonObject step = openSteps(request("r-1003")).get(0).getAsJsonObject();
        assertEquals("u-ivanova", step.getAsJsonObject("assignedTo").get("guid").getAsString());
        // The task card is laid out again and now shows the new holder.
        assertTrue(Views.texts(Views.laidOut(chat.findViewById(R.id.task_card_items_recycler))).contains("Anna Ivanova"));
    }

    @Test
    public void theMenuShowsTheRouteWithTheStepsDoneAndWhoHoldsEachOpenStepsRole() throws InterruptedException {
        // A second open step, for another role.
        JsonObject accountant = openSteps(request("r-1003")).get(0).getAsJsonObject().deepCopy();
        accountant.addProperty("taskGuid", "bp-task-2");
        accountant.addProperty("role", "Accountant");
        accountant.addProperty("stepName", "Approval by the accountant");
        // openSteps returns the array held in the server's data, so this add appends the step
        // there before the chat opens.
        openSteps(request("r-1003")).add(accountant);
        ChatActivity chat = openChat("r-1003");
        assertTrue(Views.clickText(chat.findViewById(R.id.chat_menu_view), chat.getString(R.string.show_business_process_route)));
        // The route is not shown inside the chat. The menu item starts
        // BusinessProcessProtocolActivity, and its intent is taken from the shadow.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(BusinessProcessProtocolActivity.class.getName(), intent.getComponent().getClassName());

        // The route screen is built with the same intent, so it gets the same extras the chat
        // passed.
        BusinessProcessProtocolActivity route = Robolectric.buildActivity(BusinessProcessProtocolActivity.class, intent).setup().get();
        StandIn.settle();
        RecyclerView list = Views.laidOut(Views.firstList(route.getWindow().getDecorView()));
        // The route has three rows: first the step done, held by Oleg Sidorov, then one row for
        // each open step, in the order of chatInfo.tasks.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Views.texts(list.getChildAt(0)).contains("Oleg Sidorov"));
        assertTrue(Views.texts(list.getChildAt(1)).contains("Manager - Approval by the manager"));
        assertTrue(Views.texts(list.getChildAt(2)).contains("Accountant - Approval by the accountant"));

        // Each open step, opened, lists the holders of its own role.
        assertEquals("[Oleg Sidorov]", roleUsers(list, 1).toString());
        assertEquals("[Anna Ivanova]", roleUsers(list, 2).toString());
    }

    /** Opens the route's step and gives the names of the users it lists. */
    private static java.util.List<String> roleUsers(RecyclerView route, int position) throws InterruptedException {
        // A tap on the row's info card opens the list of users for that row.
        route.getChildAt(position).findViewById(R.id.info_card).performClick();
        StandIn.settle();
        // The route is laid out again, because the expanded row has changed its layout. Then the
        // users list is read from the child at the same position.
        RecyclerView users = Views.laidOut(Views.laidOut(route).getChildAt(position).findViewById(R.id.users_rv));
        return Views.texts(users);
    }

    /** The employee selector the chat started, the person chosen in it, and its answer handed back. */
    private static void chooseInSelector(ChatActivity chat, int requestCode, String name) throws InterruptedException {
        // The tap that opens the selector must be processed before the started intent can be taken
        // from the shadow.
        StandIn.settle();
        // This takes the next for-result start that the shadow recorded. A start made earlier but
        // never taken would be returned here first.
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ExpandableSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        ExpandableSelectorActivity selector = Robolectric.buildActivity(ExpandableSelectorActivity.class, started.intent).setup().get();
        StandIn.settle();
        assertTrue(Views.clickText(Views.laidOut(Views.firstList(selector.getWindow().getDecorView())), name));
        // The selector's own result intent is handed back to the chat with RESULT_OK, just as if
        // the selector had finished with that answer.
        shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        StandIn.settle();
    }

    /**
     * A linear search of the requests array in StubServer.data. It returns the object held there,
     * so edits made through it change the server's data, and reads show the server's later
     * changes. An unknown guid fails the test with an AssertionError that carries the guid.
     */
    static JsonObject request(String guid) {
        for (JsonElement request : StubServer.data.getAsJsonArray("requests")) {
            if (request.getAsJsonObject().get("guid").getAsString().equals(guid)) return request.getAsJsonObject();
        }
        throw new AssertionError(guid);
    }

    /**
     * A request's open steps are the tasks array inside its chatInfo.
     */
    private static JsonArray openSteps(JsonObject request) {
        return request.getAsJsonObject("chatInfo").getAsJsonArray("tasks");
    }

    /**
     * The newest message is the last entry of messages, and its message field holds the text. An
     * empty array makes get throw IndexOutOfBoundsException.
     */
    private static String lastMessage(JsonObject request) {
        JsonArray messages = request.getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject().get("message").getAsString();
    }
}
