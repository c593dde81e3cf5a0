package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.model.BookingModel;
import com.lannovel.selravo.booknow.model.CategoriesAndTask;
import com.lannovel.selravo.booknow.model.ConfigQuestionDetails;
import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;
import com.lannovel.selravo.booknow.model.TaskDetails;
import com.lannovel.selravo.network.ServicesAPIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rules a Book Now booking rests on: what the picked tasks cost, which tasks the booking sends,
 * when a step's answers count as unchanged, and how configured answers become request details.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesBookNowRulesTest {

    private static final String CATEGORIES = "{\"success\":true,\"data\":{\"taskSelection\":\"Multiple\","
            + "\"subCategories\":[{\"id\":5,\"categoryName\":\"Taps\",\"taskSelection\":\"Multiple\",\"taskDetails\":["
            + "{\"id\":51,\"categoryId\":5,\"taskName\":\"Fix tap\",\"rateCardDetails\":{\"id\":501,\"unitCost\":250}},"
            + "{\"id\":52,\"categoryId\":5,\"taskName\":\"New tap\",\"rateCardDetails\":{\"id\":502,\"unitCost\":100}}]}],"
            + "\"taskDetails\":[{\"id\":61,\"categoryId\":6,\"taskName\":\"Inspection\",\"rateCardDetails\":{\"id\":601,\"unitCost\":1}}]}}";

    private static BookNowSession session() {
        BookNowSession session = new BookNowSession();
        session.categoriesAndTask = new Gson().fromJson(CATEGORIES, CategoriesAndTask.class);
        session.bookingDetails = new Gson().fromJson("{\"data\":{\"bookingId\":77,\"bookingNumber\":\"BK77\"}}", BookingModel.class).getData();
        session.stepAnswers = new HashMap<>();
        return session;
    }

    private static TaskDetails task(BookNowSession session, int sub, int index) {
        return sub < 0 ? session.categoriesAndTask.getData().getTaskDetails().get(index)
                : session.categoriesAndTask.getData().getSubCategories().get(sub).getTaskDetails().get(index);
    }

    @Test
    public void totalCountsEveryPickedTaskAndFlagsInspectionPricedOnes() {
        BookNowSession session = session();
        assertEquals(0, session.computeTotalCost());
        assertFalse(session.hasLowUnitCostTask);

        task(session, 0, 0).setSelectedCount(3);
        task(session, 0, 1).setSelectedCount(1);
        assertEquals(3 * 250 + 100, session.computeTotalCost());
        assertEquals(4, session.getSelectedTaskCount());
        assertFalse(session.hasLowUnitCostTask);

        // a task priced at 1 is priced on inspection; picking it flags the booking
        task(session, -1, 0).setSelectedCount(2);
        assertEquals(3 * 250 + 100 + 2, session.computeTotalCost());
        assertEquals(6, session.getSelectedTaskCount());
        assertTrue(session.hasLowUnitCostTask);

        // the flag follows the current picks, not an earlier one
        task(session, -1, 0).setSelectedCount(0);
        session.computeTotalCost();
        assertFalse(session.hasLowUnitCostTask);
    }

    @Test
    public void bookingSendsOnlyThePickedTasksUnderItsBooking() {
        BookNowSession session = session();
        task(session, 0, 1).setSelectedCount(2);
        task(session, -1, 0).setSelectedCount(1);

        JsonObject body = JsonParser.parseString(ServicesAPIManager.buildBookingTasksJson(session)).getAsJsonObject();

        assertEquals("77", body.get("bookingId").getAsString());
        assertEquals(APIConstants.BOOKING_STEP.ADDING_TASKS.getValue(), body.get("bookingStep").getAsString());
        JsonArray tasks = body.getAsJsonArray("tasks");
        assertEquals(2, tasks.size());
        // top-level tasks first, then each sub-category's
        assertEquals(61, tasks.get(0).getAsJsonObject().get("taskId").getAsLong());
        assertEquals(52, tasks.get(1).getAsJsonObject().get("taskId").getAsLong());
        assertEquals(2, tasks.get(1).getAsJsonObject().get("numberOfUnits").getAsInt());
        assertEquals(502, tasks.get(1).getAsJsonObject().get("rateCardId").getAsLong());
    }

    @Test
    public void stepCountsAsUnchangedOnlyWithTheSameAnswers() {
        BookNowSession session = session();
        HashMap<String, String> answers = new HashMap<>();
        answers.put("body", "tasks-1");
        String step = APIConstants.BOOKING_STEP.ADDING_TASKS.getValue();

        // never answered: changed
        assertFalse(session.isStepUnchanged(APIConstants.BOOKING_STEP.ADDING_TASKS, answers));

        session.stepAnswers.put(step, new HashMap<>(answers));
        assertTrue(session.isStepUnchanged(APIConstants.BOOKING_STEP.ADDING_TASKS, answers));

        HashMap<String, String> other = new HashMap<>();
        other.put("body", "tasks-2");
        assertFalse(session.isStepUnchanged(APIConstants.BOOKING_STEP.ADDING_TASKS, other));

        HashMap<String, String> moreKeys = new HashMap<>(answers);
        moreKeys.put("note", "x");
        assertFalse(session.isStepUnchanged(APIConstants.BOOKING_STEP.ADDING_TASKS, moreKeys));
    }

    @Test
    public void configuredAnswersBecomeRequestDetailsWithTheirFollowUps() {
        String json = "{\"questionId\":9,\"selectionType\":\"SINGLE\",\"answers\":["
                + "{\"answerId\":91,\"answer\":\"Yes\",\"isSelected\":true,\"details\":["
                + "{\"questionId\":10,\"selectionType\":\"FREE_TEXT\",\"freeText\":\"2nd floor\"}]},"
                + "{\"answerId\":92,\"answer\":\"No\"}]}";
        ConfigureQuestionModel question = new Gson().fromJson(json, ConfigureQuestionModel.class);

        ArrayList<ConfigQuestionDetails> details = BookNowSession.collectConfigDetails(question, null);

        JsonArray sent = new Gson().toJsonTree(details).getAsJsonArray();
        assertEquals(1, sent.size());
        JsonObject picked = sent.get(0).getAsJsonObject();
        assertEquals(9, picked.get("questionId").getAsLong());
        assertEquals(91, picked.get("answerId").getAsLong());
        JsonObject followUp = picked.getAsJsonArray("details").get(0).getAsJsonObject();
        assertEquals(10, followUp.get("questionId").getAsLong());
        assertEquals("2nd floor", followUp.get("answer").getAsString());

        // an unanswered free-text question adds nothing
        ConfigureQuestionModel empty = new Gson().fromJson("{\"questionId\":11,\"selectionType\":\"FREE_TEXT\"}", ConfigureQuestionModel.class);
        assertTrue(BookNowSession.collectConfigDetails(empty, null).isEmpty());
    }
}
