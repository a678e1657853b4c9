/*
 * Walks the learning screens the way a user does: pick a home-screen tab, tap a row, then follow
 * to the activity that tap started. Tests check row texts, the text-to-speech engines behind the
 * speaker icons, and the bookmark rows stored through DBBookMarkBasic. bookmarks re-reads the
 * whole table on each call, so asserts see what the last click wrote. Two behaviours run through
 * several tests. Each speaker tap makes a new TextToSpeech engine and shuts the previous one down.
 * Bookmark icons toggle, so a second click on the same row deletes what the first click saved.
 */
package com.melrorio.speakurdu;

import static com.melrorio.speakurdu.AppTestSupport.click;
import static com.melrorio.speakurdu.AppTestSupport.follow;
import static com.melrorio.speakurdu.AppTestSupport.home;
import static com.melrorio.speakurdu.AppTestSupport.idle;
import static com.melrorio.speakurdu.AppTestSupport.row;
import static com.melrorio.speakurdu.AppTestSupport.rows;
import static com.melrorio.speakurdu.AppTestSupport.spokenAfterInit;
import static com.melrorio.speakurdu.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.speakurdu.pojo.DataModelBookMarkBasic;
import com.melrorio.speakurdu.activity.AdjectiveActivity;
import com.melrorio.speakurdu.activity.BookMarkActivity;
import com.melrorio.speakurdu.activity.ConversationActivity;
import com.melrorio.speakurdu.activity.HomeActivity;
import com.melrorio.speakurdu.activity.ListActivity;
import com.melrorio.speakurdu.activity.ShowAdjectiveActivity;
import com.melrorio.speakurdu.activity.ShowBookMarkActivity;
import com.melrorio.speakurdu.activity.ShowDetailsConversionActivity;
import com.melrorio.speakurdu.adapter.RecyclerViewDetailz;
import com.melrorio.speakurdu.database.DBBookMarkBasic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Learning lists, conversations, adjectives and bookmarks, each reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Clicks the tab's image before looking up the list, so the returned RecyclerView belongs to
     * the tab just shown.
     */
    private static RecyclerView tab(HomeActivity home, int tabId, int listId) {
        home.findViewById(tabId).performClick();
        idle();
        return list(home, listId);
    }

    private static List<DataModelBookMarkBasic> bookmarks() {
        // Opens a new helper on the application context for each call and reads every stored
        // bookmark.
        return new DBBookMarkBasic(RuntimeEnvironment.getApplication()).getDataAll();
    }

    @Test
    public void basicTopicListsItsRowsWhichSpeakAndToggleABookmark() {
        row(tab(home(), R.id.ivBasicLearning, R.id.recyclerView_main), "Parts of Body").performClick();
        RecyclerView rows = list(follow(ListActivity.class), R.id.urduRecyclerView);

        View head = row(rows, "Head");
        assertTrue(texts(head).contains("سر"));
        RecyclerViewDetailz adapter = (RecyclerViewDetailz) rows.getAdapter();
        click(head, R.id.ivSpeaker);
        // Basic rows hold two engines: getTts speaks the Urdu text and getTtsEng speaks the
        // English.
        assertEquals("سر", shadowOf(adapter.getTts()).getLastSpokenText());
        click(head, R.id.ivEnglishSpeak);
        assertEquals("Head", shadowOf(adapter.getTtsEng()).getLastSpokenText());

        // The first click saves the row with the topic name as its type; the second click on the
        // same row removes it again.
        click(head, R.id.ivBookMark);
        DataModelBookMarkBasic saved = bookmarks().get(0);
        assertEquals("Head", saved.getEnglish());
        assertEquals("Parts of Body", saved.getType());
        click(head, R.id.ivBookMark);
        assertTrue(bookmarks().isEmpty());
    }

    @Test
    public void advancedTopicReadsTheAdvancedTable() {
        // The Advanced tab uses its own list, recyclerViewAdvance. Its "Months" topic opens the
        // same ListActivity as the basic topics.
        row(tab(home(), R.id.ivAdavanceLearning, R.id.recyclerViewAdvance), "Months").performClick();
        View january = row(list(follow(ListActivity.class), R.id.urduRecyclerView), "January");
        assertTrue(texts(january).contains("جنوری"));
    }

    @Test
    public void adjectiveGroupListsItsAdjectives() {
        // Adjectives takes one step more than other topics: a list of adjective groups, then
        // ShowAdjectiveActivity titled with the chosen group.
        row(tab(home(), R.id.ivAdavanceLearning, R.id.recyclerViewAdvance), "Adjectives").performClick();
        row(list(follow(AdjectiveActivity.class), R.id.adjectiveRecy), "Tastes").performClick();
        ShowAdjectiveActivity tastes = follow(ShowAdjectiveActivity.class);
        assertTrue(texts(tastes.getWindow().getDecorView()).contains("Tastes"));
        assertTrue(texts(row(list(tastes, R.id.adjectiveshowRecy), "Sour")).contains("کھٹا"));
    }

    @Test
    public void basicConversationOpensItsPhraseList() {
        RecyclerView basic = tab(home(), R.id.ivBasicLearning, R.id.recyclerView_main);
        row(basic, "Converstaion").performClick();
        RecyclerView topics = list(follow(ConversationActivity.class), R.id.recyclerViewConvers);
        // The basic conversation lists 12 topics, while the advanced one below lists 20 and opens
        // a different detail screen.
        assertEquals(12, rows(topics).size());
        row(topics, "At Lunch").performClick();
        assertTrue(texts(row(list(follow(ListActivity.class), R.id.urduRecyclerView), "I am full"))
                .contains("میرا پیٹ بھر گیا ہے"));
    }

    @Test
    public void advancedConversationPhrasesSpeakAndBookmarkByTheirUrduText() {
        row(tab(home(), R.id.ivAdavanceLearning, R.id.recyclerViewAdvance), "Conversation").performClick();
        RecyclerView topics = list(follow(ConversationActivity.class), R.id.recyclerViewConvers);
        assertEquals(20, rows(topics).size());
        row(topics, "At Bank").performClick();
        RecyclerView phrases = list(follow(ShowDetailsConversionActivity.class), R.id.recylerView_con_details);
        View phrase = row(phrases, "I want to open an account");

        click(phrase, R.id.ivSpeakerUrdu);
        // The Urdu engine is taken before the English tap, so the shutdown that tap causes can be
        // checked on it.
        TextToSpeech urdu = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("میں کھاتہ کھولنا چاہتا ہوں", spokenAfterInit());
        click(phrase, R.id.ivSpeakerrrEng);
        assertTrue("a new tap stops the last engine", shadowOf(urdu).isShutdown());

        click(phrase, R.id.ivBookMarkConversation);
        assertEquals("Conversation", bookmarks().get(0).getType());
        click(row(phrases, "I want to withdraw money"), R.id.ivBookMarkConversation);
        assertEquals("each phrase keeps its own bookmark", 2, bookmarks().size());
        click(phrase, R.id.ivBookMarkConversation);
        assertEquals("I want to withdraw money", bookmarks().get(0).getEnglish());
        assertEquals(1, bookmarks().size());
    }

    @Test
    public void bookmarkedTopicListsItsBookmarksWhichSpeakAndAreRemoved() {
        HomeActivity home = home();
        View dog = row(list(startTopic(home, "Animals"), R.id.urduRecyclerView), "Dog");
        click(dog, R.id.ivBookMark);

        // The menu icon opens a PopupWindow. Its first list item, position 0 with no view and id
        // 0, leads to BookMarkActivity.
        home.findViewById(R.id.ivmenu).performClick();
        idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(menu.getContentView());
        items.performItemClick(null, 0, 0);
        idle();
        row(list(follow(BookMarkActivity.class), R.id.recyclerviewbookmark), "Animals").performClick();
        ShowBookMarkActivity shown = follow(ShowBookMarkActivity.class);
        View saved = row(list(shown, R.id.bookmarkDetailzRecyclerView), "Dog");

        click(saved, R.id.ivSpeaker);
        TextToSpeech urdu = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("کتا", spokenAfterInit());
        click(saved, R.id.ivEnglishSpeak);
        assertTrue("a new tap stops the last engine", shadowOf(urdu).isShutdown());
        // Removing the bookmark clears both the table and the list shown on screen.
        click(saved, R.id.ivCrosbookmark);
        assertTrue(bookmarks().isEmpty());
        assertTrue(rows(list(shown, R.id.bookmarkDetailzRecyclerView)).isEmpty());
    }

    private static ListActivity startTopic(HomeActivity home, String topic) {
        row(tab(home, R.id.ivBasicLearning, R.id.recyclerView_main), topic).performClick();
        return follow(ListActivity.class);
    }

    /**
     * Depth-first search that returns the first ListView found in pre-order, or null when the tree
     * has none. The loop condition checks instanceof, so a leaf view never enters the loop.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void topicsMatchBookmarkTypesIgnoringCaseAndTheMessageFollowsTheBookmarkCount() {
        BookMarkActivity empty = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noBookmarks).getVisibility());

        DBBookMarkBasic db = new DBBookMarkBasic(RuntimeEnvironment.getApplication());
        // The fifth argument is the type. "animals" still matches the topic "Animals" despite its
        // case, while "No such topic" matches no topic and adds no row, so exactly one topic is
        // listed.
        db.insertData("1", "Animal", "Dog", "کتا", "animals", "true");
        db.insertData("2", "Other", "Tree", "درخت", "No such topic", "true");
        BookMarkActivity topics = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        assertEquals(View.GONE, topics.findViewById(R.id.noBookmarks).getVisibility());
        assertEquals(List.of("Animals"), texts(list(topics, R.id.recyclerviewbookmark)));
    }

    @Test
    public void topicWithNoBookmarksSaysTheListIsEmpty() {
        // Starts the screen directly with a type that has no stored rows, so it finds nothing to
        // list.
        Robolectric.buildActivity(ShowBookMarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowBookMarkActivity.class).putExtra("type", "Animals"))
                .setup();
        assertEquals("List is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingByUrduTextRemovesOnlyThatBookmark() {
        DBBookMarkBasic db = new DBBookMarkBasic(RuntimeEnvironment.getApplication());
        db.insertData("1", "Animal", "Dog", "کتا", "Animals", "true");
        db.insertData("2", "Animal", "Cat", "بلی", "Animals", "true");
        // delete returns the number of rows removed; only the row with this Urdu text goes.
        assertEquals(1, db.delete("کتا"));
        assertEquals("Cat", bookmarks().get(0).getEnglish());
        assertEquals(1, bookmarks().size());
    }
}
