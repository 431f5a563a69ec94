/*
 * Robolectric tests for the laws-and-regulations screens. They start activities through Ui, read
 * what is shown through Screens, and deliver activity results through Robolectric's shadows. One
 * test checks which overview tab a checkedType extra selects. Another hands each list screen an
 * advanced-search result of another kind and checks which list is started next and that the
 * current screen finishes. The rest check that passed conditions appear as removable chips and
 * that saving without a session ends at the login screen. The assertions use exact result counts
 * such as 1, 3 and 4, so they depend on the data these screens load.
 */
package cn.fenvemex.laws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.fenvemex.R;
import cn.fenvemex.Ui;
import cn.fenvemex.entity.CheckedFilter;
import cn.fenvemex.enumeration.LawsRegulationsTypeEnum;
import cn.fenvemex.enumeration.SearchFilterFieldEnum;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.login.LoginActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsActivity;
import cn.fenvemex.view.activity.home.regulations.LawsRegulationsAdvanceSearchActivity;
import cn.fenvemex.view.activity.home.regulations.sub.country_law.MoreCountryLawActivity;
import cn.fenvemex.view.activity.home.regulations.sub.internationality.MoreInternationalityActivity;
import cn.fenvemex.view.activity.home.regulations.sub.judicial_info.MoreJudicialInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.legislative_info.MoreLegislativeInformationActivity;
import cn.fenvemex.view.activity.home.regulations.sub.local_regulations.MoreLocalRegulationsActivity;
import cn.fenvemex.view.activity.home.search.BaseAdvanceSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class LawsRulesTest {

    /** The overview shows the tab named by checkedType; a value outside 0..5 falls back to the first tab. */
    @Test
    public void checkedTypePicksTheShownTab() {
        // The extra 3 should select the judicial tab. Its label is awaited first, so the selected
        // state is read only after the screen has loaded its tabs.
        Activity judicial = Ui.start(LawsRegulationsActivity.class, new Intent().putExtra("checkedType", 3));
        Screens.waitText("两高司法资料(3)");
        assertTrue(judicial.findViewById(R.id.v_judicial_information).isSelected());
        // Screens.find must not locate the first tab's label while another tab is chosen.
        assertNull(Screens.find("法律立法解释(3)"));
        judicial.finish();

        // 9 lies outside 0..5, so the country-law tab, which is the first one, has to end up
        // selected.
        Activity fallback = Ui.start(LawsRegulationsActivity.class, new Intent().putExtra("checkedType", 9));
        Screens.waitText("法律立法解释(3)");
        assertTrue(fallback.findViewById(R.id.v_country_law).isSelected());
    }

    /** A search that switches to another kind opens that kind's list from every list screen. */
    @Test
    public void searchResultOfAnotherKindOpensThatKindsList() {
        // Each of these three list screens must answer a COUNTRY result the same way.
        Class<?>[] screens = {MoreLegislativeInformationActivity.class, MoreJudicialInformationActivity.class,
                MoreInternationalityActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass narrows Class<?> so Ui.start accepts it. It would throw
            // ClassCastException if a listed class were not an Activity.
            Activity more = Ui.start(screen.asSubclass(Activity.class), new Intent());
            Ui.tap(more.findViewById(R.id.layout_search_textview));
            // getNextStartedActivity removes the recorded intent, so the call after the result
            // sees only the activity started in response to it.
            Intent request = shadowOf(more).getNextStartedActivity();
            assertEquals(LawsRegulationsAdvanceSearchActivity.class.getName(), request.getComponent().getClassName());
            // receiveResult delivers RESULT_OK to the screen's onActivityResult, as if the
            // advanced search had returned a keyword filter and PAGE_TYPE COUNTRY.
            shadowOf(more).receiveResult(request, Activity.RESULT_OK, result(LawsRegulationsTypeEnum.COUNTRY));
            // The screen's simple name is the failure message, so a failing loop pass names the
            // screen that broke.
            assertEquals(screen.getSimpleName(), MoreCountryLawActivity.class.getName(),
                    shadowOf(more).getNextStartedActivity().getComponent().getClassName());
            // After handing over to the other kind's list, the screen must have called finish.
            assertTrue(more.isFinishing());
        }
        // A second pass with LOCAL also checks that the search param travels on under
        // key_advance_param.
        Activity more = Ui.start(MoreJudicialInformationActivity.class, new Intent());
        Ui.tap(more.findViewById(R.id.layout_search_textview));
        Intent request = shadowOf(more).getNextStartedActivity();
        shadowOf(more).receiveResult(request, Activity.RESULT_OK, result(LawsRegulationsTypeEnum.LOCAL));
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(MoreLocalRegulationsActivity.class.getName(), next.getComponent().getClassName());
        // The keyword filter built by result() has to arrive as the first checked filter of the
        // forwarded param.
        assertEquals("条例", ((BaseAdvanceSearchActivity.SearchParam) next.getSerializableExtra("key_advance_param"))
                .checkedFilters.get(0).text);
    }

    /**
     * Builds the intent the advanced search would return: a SearchParam with one keywords filter
     * "条例" and the target kind under PAGE_TYPE. These are the two extras the list screens read.
     */
    static Intent result(LawsRegulationsTypeEnum type) {
        BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
        param.checkedFilters.add(new CheckedFilter(null, "条例", SearchFilterFieldEnum.keywords));
        return new Intent().putExtra("key_advance_param", param).putExtra(LawsRegulationsAdvanceSearchActivity.PAGE_TYPE, type);
    }

    /** Search conditions passed in show as chips and narrow the list; removing a chip widens it again. */
    @Test
    public void passedConditionShowsAsChipAndRemovingItWidensTheList() {
        // The param is passed in the start intent rather than entered through the search screen.
        BaseAdvanceSearchActivity.SearchParam param = new BaseAdvanceSearchActivity.SearchParam();
        param.checkedFilters.add(new CheckedFilter(null, "数据", SearchFilterFieldEnum.keywords));
        Ui.start(MoreLocalRegulationsActivity.class, new Intent().putExtra("key_advance_param", param));
        // With the keyword "数据" applied, one result remains.
        Screens.waitText("共找到1条结果");
        android.view.View chip = Screens.find("数据");
        // The delete icon sits beside the chip's text, so it is looked up through the text view's
        // parent.
        Ui.tap(((android.view.View) chip.getParent()).findViewById(R.id.iv_del));
        // Removing the only condition brings back the unfiltered count of 4, and the chip is gone.
        Screens.waitText("共找到4条结果");
        assertNull(Screens.find("数据"));
    }

    /** Saving a search needs a session: without one the backend refuses and the app sends the user to log in. */
    @Test
    public void savingWithoutSessionLeadsToLogin() {
        // No login is set up in this test, so UserUtils.isLogin is false from the start.
        Activity more = Ui.start(MoreCountryLawActivity.class, new Intent());
        Screens.waitText("共找到3条结果");
        Screens.click("保存");
        // The login screen starts only when the save request's answer arrives.
        // peekNextStartedActivity waits without consuming the intent, which the next line then
        // takes.
        Ui.waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        // Being sent to log in does not create a session.
        assertFalse(UserUtils.isLogin());
    }
}
