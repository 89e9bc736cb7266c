/*
 * Maps layout resource ids to data-binding objects for the views inflated from those layouts. A
 * static table turns each known R.layout id into a local id from 1 to 107. getDataBinder reads the
 * root view's tag, checks that it names the expected layout, and constructs the binding class
 * paired with that local id from the given component and view. Local ids are split into blocks of
 * fifty, and ids 101 to 107 are handed to bindSummaryLayout. getLayoutId works the other way, from
 * a tag back to a layout id by reflection on R.layout. Unknown layouts give null or 0, and
 * collectDependencies supplies two further mappers.
 */
package life.ongo.android.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R;

import ui.binding.FragmentCommunitySearchBinding;
import ui.binding.FragmentPaymentBindingImpl;
import ui.binding.FragmentSessionCompleteBinding;
import ui.binding.FragmentSessionSummaryMeasurementsBinding;
import ui.binding.ViewActivityLogBinding;
import ui.binding.ViewOptionCommunityBinding;
import ui.binding.SessionDownloadBindingImpl;
import ui.binding.SessionSummaryNotesBindingImpl;
import ui.binding.PaymentPlanBindingImpl;
import ui.binding.UpsellCardBindingImpl;
import ui.binding.CommunitiesListBindingImpl;
import ui.binding.TrackPreviewBindingImpl;
import ui.binding.SessionCountdownBindingImpl;
import ui.binding.NotesEditorBindingImpl;
import ui.binding.ShimmerBindingImpl;
import ui.binding.SessionPreviewDescriptionBinding;
import ui.binding.ProfileTimelineDateBinding;
import ui.binding.CommunityDialogEditBinding;
import ui.binding.CommunityShareBinding;
import ui.binding.ProfileListBinding;
import ui.binding.SessionCounterBinding;
import ui.binding.SessionSummaryProgressMediaBinding;
import ui.binding.CatalogTagBinding;
import ui.binding.SessionPreviewExpectationItemBinding;
import ui.binding.ProfileGoalFormBinding;
import ui.binding.CreatePasswordFormBinding;
import ui.binding.DordaToBinding;
import ui.binding.SessionLinkElementBinding;
import ui.binding.SessionTextChecklistElementBinding;
import ui.binding.CatalogToolbarBinding;
import ui.binding.SessionPreviewExpectationsBinding;
import ui.binding.SessionInfoBinding;
import ui.binding.ProfileBinding;
import ui.binding.HomeBinding;
import ui.binding.ProgramVideoBinding;
import ui.binding.SessionMultipleChoiceElementBinding;
import ui.binding.SessionYesNoElementBinding;
import ui.binding.CommunityPostBinding;
import ui.binding.SessionPreviewListBinding;
import ui.binding.DialogMeasurementBinding;
import ui.binding.ProfileCompleteCardBinding;
import ui.binding.LibraryBinding;
import ui.binding.RunSummaryBinding;
import ui.binding.SessionPagerBinding;
import ui.binding.SettingsProfileBinding;
import ui.binding.CommunityQuestionBinding;
import ui.binding.SessionPreviewPlanBinding;
import ui.binding.PermissionLocationBinding;
import ui.binding.ProfileDataWorkoutBindingImpl;
import ui.binding.ProgramOverviewBindingImpl;
import ui.binding.RunTrackerBindingImpl;
import ui.binding.SessionPreviewBindingImpl;
import ui.binding.FragmentSubscriptionCancellationSurveyBinding;
import ui.binding.ViewCommunityResponseBinding;
import ui.binding.ViewSessionPreviewPlanHeaderBinding;
import ui.binding.ViewProfileTimelinePostBinding;
import ui.binding.LibrarySessionOverviewBinding;
import ui.binding.RunTrackerChooseModeBinding;
import ui.binding.SessionPreviewVideoBinding;
import ui.binding.SubscriptionCancelConfirmationBinding;
import ui.binding.CommunitySearchResultBindingImpl;
import ui.binding.ProgramPackHeaderBinding;
import ui.binding.SessionPreviewSetHeaderBinding;
import ui.binding.SubscriptionCancelModalBinding;
import ui.binding.RunTrackerTreadmillBindingImpl;
import ui.binding.ScrollTextBindingImpl;
import ui.binding.SubscriptionSettingsBindingImpl;
import ui.binding.HomeCardBindingImpl;
import ui.binding.DordaToDescriptionBindingImpl;
import ui.binding.SessionSummaryBindingImpl;
import ui.binding.AccountSetupExperienceBindingImpl;
import ui.binding.OnboardingCreateAccountBindingImpl;
import ui.binding.RunTreadmillInputBindingImpl;
import ui.binding.SessionRunTrackerBindingImpl;
import ui.binding.SystemMaintenanceBindingImpl;
import ui.binding.HomeNotificationBindingImpl;
import ui.binding.ViewHeaderDordaToBindingImpl;
import ui.binding.SessionSummaryMeasurementItemBindingImpl;
import ui.binding.AccountSetupGoalBindingImpl;
import ui.binding.OnboardingForgotPasswordBindingImpl;
import ui.binding.SessionActivityInfoBindingImpl;
import ui.binding.StopwatchElementBindingImpl;
import ui.binding.AudioRunnerBindingImpl;
import ui.binding.HomeScreenBindingImpl;
import ui.binding.DordaToListBindingImpl;
import ui.binding.SessionSummaryMeasurementsBindingImpl;
import ui.binding.ChangePasswordBindingImpl;
import ui.binding.CommunityBindingImpl;
import ui.binding.OnboardingLandingBindingImpl;
import ui.binding.SessionAudioBindingImpl;
import ui.binding.SessionStrengthBindingImpl;
import ui.binding.PaymentPlanItemBindingImpl;
import ui.binding.HomeProgramCarouselBindingImpl;
import ui.binding.ProgramPackBindingImpl;
import ui.binding.SessionSummaryMediaBindingImpl;
import ui.binding.OnboardingLoginBindingImpl;
import ui.binding.MediaInfoPreviewBindingImpl;
import ui.binding.SessionChecklistElementBindingImpl;
import ui.binding.SessionSummaryBindingImpl2;
import ui.binding.ActivityDateBindingImpl;
import ui.binding.CommunityHeaderBindingImpl;
import ui.binding.ProgramSessionCardBindingImpl;
import ui.binding.SessionCompleteMediaItemBindingImpl;
import ui.binding.CommunityEntityDetailBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The static table and the switch cases must agree. Each local id put in the static block needs a
 * case with the same number, inside the outer case given by (id - 1) / 50. Without that case
 * getDataBinder returns null for the layout even though it is listed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The key is an R.layout id and the value is the local id used as a case label below.
     * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means "not a
     * layout of this mapper". The 107 is only the initial capacity: the array grows if more
     * entries are put, and here it equals the number of entries. Being static, the table is shared
     * by both getDataBinder overloads and by getLayoutId.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(107);

    static {
        // Runs once when the class is loaded, so the table is filled before any lookup. Local ids
        // follow the alphabetical order of the layout names, from 1 for
        // dialog_bottom_community_option to 107 for view_upsell_card. The number put here is the
        // case label that builds the layout's binding, so renumbering an entry means moving its
        // case as well.
        layoutIds.put(R.layout.dialog_bottom_community_option, 1);
        layoutIds.put(R.layout.dialog_bottom_community_report, 2);
        layoutIds.put(R.layout.dialog_community_edit, 3);
        layoutIds.put(R.layout.dialog_community_info_tip, 4);
        layoutIds.put(R.layout.dialog_measurement_input, 5);
        layoutIds.put(R.layout.dialog_permission_location, 6);
        layoutIds.put(R.layout.dialog_review, 7);
        layoutIds.put(R.layout.dialog_subscription_cancellation, 8);
        layoutIds.put(R.layout.fragment_account_setup_exp, 9);
        layoutIds.put(R.layout.fragment_account_setup_goal, 10);
        layoutIds.put(R.layout.fragment_change_password, 11);
        layoutIds.put(R.layout.fragment_community, 12);
        layoutIds.put(R.layout.fragment_community_entity_detail, 13);
        layoutIds.put(R.layout.fragment_community_search, 14);
        layoutIds.put(R.layout.fragment_community_selector, 15);
        layoutIds.put(R.layout.fragment_community_share, 16);
        layoutIds.put(R.layout.fragment_create_password, 17);
        layoutIds.put(R.layout.fragment_home, 18);
        layoutIds.put(R.layout.fragment_library, 19);
        layoutIds.put(R.layout.fragment_library_program_overview, 20);
        layoutIds.put(R.layout.fragment_library_session_overview, 21);
        layoutIds.put(R.layout.fragment_media_info_preview, 22);
        layoutIds.put(R.layout.fragment_onboarding_create_account, 23);
        layoutIds.put(R.layout.fragment_onboarding_forgot_password, 24);
        layoutIds.put(R.layout.fragment_onboarding_landing, 25);
        layoutIds.put(R.layout.fragment_onboarding_login, 26);
        layoutIds.put(R.layout.fragment_payment, 27);
        layoutIds.put(R.layout.fragment_preview_tracks, 28);
        layoutIds.put(R.layout.fragment_profile, 29);
        layoutIds.put(R.layout.fragment_program_preview, 30);
        layoutIds.put(R.layout.fragment_program_video, 31);
        layoutIds.put(R.layout.fragment_run_summary, 32);
        layoutIds.put(R.layout.fragment_run_tracker, 33);
        layoutIds.put(R.layout.fragment_run_tracker_choose_mode, 34);
        layoutIds.put(R.layout.fragment_run_tracker_treadmill, 35);
        layoutIds.put(R.layout.fragment_run_treadmill_input, 36);
        layoutIds.put(R.layout.fragment_session_activity_info, 37);
        layoutIds.put(R.layout.fragment_session_audio_element, 38);
        layoutIds.put(R.layout.fragment_session_checklist_element, 39);
        layoutIds.put(R.layout.fragment_session_complete, 40);
        layoutIds.put(R.layout.fragment_session_countdown_element, 41);
        layoutIds.put(R.layout.fragment_session_counter_element, 42);
        layoutIds.put(R.layout.fragment_session_link_element, 43);
        layoutIds.put(R.layout.fragment_session_multiple_choice_element, 44);
        layoutIds.put(R.layout.fragment_session_pager, 45);
        layoutIds.put(R.layout.fragment_session_preview_v2, 46);
        layoutIds.put(R.layout.fragment_session_preview_video, 47);
        layoutIds.put(R.layout.fragment_session_quote_element, 48);
        layoutIds.put(R.layout.fragment_session_run_tracker_element, 49);
        // Local id 50 is the last one in the first block: (50 - 1) / 50 = 0.
        layoutIds.put(R.layout.fragment_session_stopwatch_element, 50);
        // Local id 51 opens the second block: (51 - 1) / 50 = 1, so its case sits in the second
        // inner switch and not the first.
        layoutIds.put(R.layout.fragment_session_strength_element, 51);
        layoutIds.put(R.layout.fragment_session_summary, 52);
        layoutIds.put(R.layout.fragment_session_summary_measurements, 53);
        layoutIds.put(R.layout.fragment_session_summary_notes, 54);
        layoutIds.put(R.layout.fragment_session_summary_progress_media, 55);
        layoutIds.put(R.layout.fragment_session_text_checklist_element, 56);
        layoutIds.put(R.layout.fragment_session_yesno_element, 57);
        layoutIds.put(R.layout.fragment_settings_profile, 58);
        layoutIds.put(R.layout.fragment_subscription_cancellation_survey, 59);
        layoutIds.put(R.layout.fragment_subscription_confirmation, 60);
        layoutIds.put(R.layout.fragment_subscription_settings, 61);
        layoutIds.put(R.layout.fragment_system_maintenance, 62);
        layoutIds.put(R.layout.include_audio_runner, 63);
        layoutIds.put(R.layout.item_payment_plan, 64);
        layoutIds.put(R.layout.view_activity_date, 65);
        layoutIds.put(R.layout.view_activity_log, 66);
        layoutIds.put(R.layout.view_activity_placeholder, 67);
        layoutIds.put(R.layout.view_catalog_tag_selector, 68);
        layoutIds.put(R.layout.view_catalog_toolbar, 69);
        layoutIds.put(R.layout.view_community_post, 70);
        layoutIds.put(R.layout.view_community_question, 71);
        layoutIds.put(R.layout.view_community_response, 72);
        layoutIds.put(R.layout.view_community_search_result, 73);
        layoutIds.put(R.layout.view_home_card, 74);
        layoutIds.put(R.layout.view_home_notification, 75);
        layoutIds.put(R.layout.view_home_program_carousel, 76);
        layoutIds.put(R.layout.view_home_program_carousel_session, 77);
        layoutIds.put(R.layout.view_my_community, 78);
        layoutIds.put(R.layout.view_option_community, 79);
        layoutIds.put(R.layout.view_payment_plan, 80);
        layoutIds.put(R.layout.view_profile_date, 81);
        layoutIds.put(R.layout.view_profile_goal, 82);
        layoutIds.put(R.layout.view_profile_header, 83);
        layoutIds.put(R.layout.view_profile_timeline_complete, 84);
        layoutIds.put(R.layout.view_profile_timeline_data_workout_run, 85);
        layoutIds.put(R.layout.view_profile_timeline_post, 86);
        layoutIds.put(R.layout.view_program_pack_header, 87);
        layoutIds.put(R.layout.view_program_preview_description, 88);
        layoutIds.put(R.layout.view_program_preview_header, 89);
        layoutIds.put(R.layout.view_program_preview_list, 90);
        layoutIds.put(R.layout.view_program_preview_pack, 91);
        layoutIds.put(R.layout.view_program_session_card, 92);
        layoutIds.put(R.layout.view_session_download, 93);
        layoutIds.put(R.layout.view_session_preview_description, 94);
        layoutIds.put(R.layout.view_session_preview_expectation_item, 95);
        layoutIds.put(R.layout.view_session_preview_expectations, 96);
        layoutIds.put(R.layout.view_session_preview_list, 97);
        layoutIds.put(R.layout.view_session_preview_plan_element, 98);
        layoutIds.put(R.layout.view_session_preview_plan_header, 99);
        // 100 is the last id of the second block, since (100 - 1) / 50 = 1.
        layoutIds.put(R.layout.view_session_preview_set_header, 100);
        // From 101 on, (id - 1) / 50 = 2, and getDataBinder passes these seven ids, 101 to 107, to
        // bindSummaryLayout.
        layoutIds.put(R.layout.view_session_summary_header_card, 101);
        layoutIds.put(R.layout.view_session_summary_measurement_item, 102);
        layoutIds.put(R.layout.view_session_summary_measurements, 103);
        layoutIds.put(R.layout.view_session_summary_media, 104);
        layoutIds.put(R.layout.view_session_summary_media_item, 105);
        layoutIds.put(R.layout.view_session_summary_notes, 106);
        // This is the highest local id. A new layout would take 108, which also gives (108 - 1) /
        // 50 = 2, so its case would have to go in bindSummaryLayout.
        layoutIds.put(R.layout.view_upsell_card, 107);
    }

    /**
     * Takes the root view of an inflated layout and its R.layout id, and returns a new binding
     * attached to that view, or null when the id is not in the table. The layout id decides which
     * binding class is built; the root tag only confirms it. For a known id, a null tag throws
     * RuntimeException. A tag that is not exactly that layout's "layout/<name>_0" string throws
     * IllegalArgumentException naming the layout and the tag received.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

        // A missing key reads as 0, so an id outside this table goes straight to the null return
        // at the end without touching the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be in the table, so views of unknown
            // layouts may be untagged without error.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Moving to zero-based ids makes every block of fifty share one quotient: ids 1–50
            // give 0, 51–100 give 1 and 101–107 give 2. For example, id 73 becomes 72, and 72 / 50
            // = 1, so view_community_search_result is found in the second inner switch.
            int switchId = localizedLayoutId - 1;
            // Integer division picks the block. Each outer case holds at most fifty inner cases,
            // and block 2 is delegated to a separate static method.
            switch((switchId / 50)) {
                case 0: {
                    switch(localizedLayoutId) {
                        // Every case follows one pattern: compare the tag with the layout's
                        // expected root tag, construct its binding from the component and view on
                        // a match, otherwise throw. The string literal is the receiver of equals,
                        // so a tag of any non-String type fails the check, and its toString
                        // appears in the exception message.
                        case  1: {
                            // Only the exact "_0" form with the "layout/" prefix is accepted. A
                            // tag that names the same layout with any other prefix or suffix fails
                            // and throws.
                            if ("layout/dialog_bottom_community_option_0".equals(tag)) {
                                // The binding class is written with its full package name because
                                // it is not among the imports. Cases 2 and 7 do the same, and it
                                // does not change which class is created.
                                return new ui.binding.DialogBottomCommunityBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_bottom_community_option is invalid. Received: " + tag);
                        }
                        // Local id 2: switchId 1, and 1 / 50 = 0, so this case is in the first
                        // block like every id up to 50.
                        case  2: {
                            if ("layout/dialog_bottom_community_report_0".equals(tag)) {
                                return new ui.binding.DialogBottomReportBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_bottom_community_report is invalid. Received: " + tag);
                        }
                        case  3: {
                            if ("layout/dialog_community_edit_0".equals(tag)) {
                                return new CommunityDialogEditBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_community_edit is invalid. Received: " + tag);
                        }
                        // The binding class is chosen by local id 4 alone. Its name,
                        // SessionInfoBinding, and the layout name dialog_community_info_tip do not
                        // have to match, and renaming either one must keep this pairing.
                        case  4: {
                            if ("layout/dialog_community_info_tip_0".equals(tag)) {
                                return new SessionInfoBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_community_info_tip is invalid. Received: " + tag);
                        }
                        case  5: {
                            if ("layout/dialog_measurement_input_0".equals(tag)) {
                                return new DialogMeasurementBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_measurement_input is invalid. Received: " + tag);
                        }
                        case  6: {
                            if ("layout/dialog_permission_location_0".equals(tag)) {
                                return new PermissionLocationBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_permission_location is invalid. Received: " + tag);
                        }
                        case  7: {
                            if ("layout/dialog_review_0".equals(tag)) {
                                return new ui.binding.DialogReviewBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_review is invalid. Received: " + tag);
                        }
                        case  8: {
                            if ("layout/dialog_subscription_cancellation_0".equals(tag)) {
                                return new SubscriptionCancelModalBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_subscription_cancellation is invalid. Received: " + tag);
                        }
                        // The layout name is written as fragment_account_setup_exp, and the tag
                        // must use that exact spelling. The binding class name is not derived from
                        // the tag.
                        case  9: {
                            if ("layout/fragment_account_setup_exp_0".equals(tag)) {
                                return new AccountSetupExperienceBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_account_setup_exp is invalid. Received: " + tag);
                        }
                        case  10: {
                            if ("layout/fragment_account_setup_goal_0".equals(tag)) {
                                return new AccountSetupGoalBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_account_setup_goal is invalid. Received: " + tag);
                        }
                        case  11: {
                            if ("layout/fragment_change_password_0".equals(tag)) {
                                return new ChangePasswordBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
                        }
                        case  12: {
                            if ("layout/fragment_community_0".equals(tag)) {
                                return new CommunityBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
                        }
                        case  13: {
                            if ("layout/fragment_community_entity_detail_0".equals(tag)) {
                                return new CommunityEntityDetailBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_community_entity_detail is invalid. Received: " + tag);
                        }
                        case  14: {
                            if ("layout/fragment_community_search_0".equals(tag)) {
                                return new FragmentCommunitySearchBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_community_search is invalid. Received: " + tag);
                        }
                        // fragment_community_selector builds CommunitiesListBindingImpl. The
                        // pairing is fixed by local id 15, not by any likeness of names.
                        case  15: {
                            if ("layout/fragment_community_selector_0".equals(tag)) {
                                return new CommunitiesListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_community_selector is invalid. Received: " + tag);
                        }
                        case  16: {
                            if ("layout/fragment_community_share_0".equals(tag)) {
                                return new CommunityShareBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_community_share is invalid. Received: " + tag);
                        }
                        case  17: {
                            if ("layout/fragment_create_password_0".equals(tag)) {
                                return new CreatePasswordFormBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_create_password is invalid. Received: " + tag);
                        }
                        case  18: {
                            if ("layout/fragment_home_0".equals(tag)) {
                                return new HomeBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                        }
                        case  19: {
                            if ("layout/fragment_library_0".equals(tag)) {
                                return new LibraryBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
                        }
                        case  20: {
                            if ("layout/fragment_library_program_overview_0".equals(tag)) {
                                return new ProgramOverviewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_library_program_overview is invalid. Received: " + tag);
                        }
                        case  21: {
                            if ("layout/fragment_library_session_overview_0".equals(tag)) {
                                return new LibrarySessionOverviewBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_library_session_overview is invalid. Received: " + tag);
                        }
                        case  22: {
                            if ("layout/fragment_media_info_preview_0".equals(tag)) {
                                return new MediaInfoPreviewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_media_info_preview is invalid. Received: " + tag);
                        }
                        case  23: {
                            if ("layout/fragment_onboarding_create_account_0".equals(tag)) {
                                return new OnboardingCreateAccountBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_onboarding_create_account is invalid. Received: " + tag);
                        }
                        case  24: {
                            if ("layout/fragment_onboarding_forgot_password_0".equals(tag)) {
                                return new OnboardingForgotPasswordBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_onboarding_forgot_password is invalid. Received: " + tag);
                        }
                        case  25: {
                            if ("layout/fragment_onboarding_landing_0".equals(tag)) {
                                return new OnboardingLandingBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_onboarding_landing is invalid. Received: " + tag);
                        }
                        case  26: {
                            if ("layout/fragment_onboarding_login_0".equals(tag)) {
                                return new OnboardingLoginBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_onboarding_login is invalid. Received: " + tag);
                        }
                        // FragmentPaymentBindingImpl belongs to fragment_payment. Local ids 64,
                        // item_payment_plan, and 80, view_payment_plan, build two other
                        // payment-plan bindings, so the three must stay with their own ids when
                        // entries are renumbered.
                        case  27: {
                            if ("layout/fragment_payment_0".equals(tag)) {
                                return new FragmentPaymentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
                        }
                        case  28: {
                            if ("layout/fragment_preview_tracks_0".equals(tag)) {
                                return new TrackPreviewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_preview_tracks is invalid. Received: " + tag);
                        }
                        // fragment_profile builds ProfileListBinding, while view_profile_header at
                        // local id 83 builds ProfileBinding. The two must not be swapped.
                        case  29: {
                            if ("layout/fragment_profile_0".equals(tag)) {
                                return new ProfileListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                        }
                        // fragment_program_preview builds DordaToBinding. The program-preview
                        // views at local ids 88, 89 and 90 build the DordaTo-named description,
                        // header and list bindings.
                        case  30: {
                            if ("layout/fragment_program_preview_0".equals(tag)) {
                                return new DordaToBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_program_preview is invalid. Received: " + tag);
                        }
                        case  31: {
                            if ("layout/fragment_program_video_0".equals(tag)) {
                                return new ProgramVideoBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_program_video is invalid. Received: " + tag);
                        }
                        case  32: {
                            if ("layout/fragment_run_summary_0".equals(tag)) {
                                return new RunSummaryBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_run_summary is invalid. Received: " + tag);
                        }
                        case  33: {
                            if ("layout/fragment_run_tracker_0".equals(tag)) {
                                return new RunTrackerBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_run_tracker is invalid. Received: " + tag);
                        }
                        case  34: {
                            if ("layout/fragment_run_tracker_choose_mode_0".equals(tag)) {
                                return new RunTrackerChooseModeBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_run_tracker_choose_mode is invalid. Received: " + tag);
                        }
                        // fragment_run_tracker_treadmill (35) and fragment_run_treadmill_input
                        // (36) differ only in word order, and each tag must spell its own name
                        // exactly.
                        case  35: {
                            if ("layout/fragment_run_tracker_treadmill_0".equals(tag)) {
                                return new RunTrackerTreadmillBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_run_tracker_treadmill is invalid. Received: " + tag);
                        }
                        case  36: {
                            if ("layout/fragment_run_treadmill_input_0".equals(tag)) {
                                return new RunTreadmillInputBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_run_treadmill_input is invalid. Received: " + tag);
                        }
                        case  37: {
                            if ("layout/fragment_session_activity_info_0".equals(tag)) {
                                return new SessionActivityInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_activity_info is invalid. Received: " + tag);
                        }
                        case  38: {
                            if ("layout/fragment_session_audio_element_0".equals(tag)) {
                                return new SessionAudioBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_audio_element is invalid. Received: " + tag);
                        }
                        case  39: {
                            if ("layout/fragment_session_checklist_element_0".equals(tag)) {
                                return new SessionChecklistElementBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_checklist_element is invalid. Received: " + tag);
                        }
                        // Local id 40: switchId 39, and 39 / 50 = 0, so it stays in the first
                        // block.
                        case  40: {
                            if ("layout/fragment_session_complete_0".equals(tag)) {
                                return new FragmentSessionCompleteBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_complete is invalid. Received: " + tag);
                        }
                        case  41: {
                            if ("layout/fragment_session_countdown_element_0".equals(tag)) {
                                return new SessionCountdownBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_countdown_element is invalid. Received: " + tag);
                        }
                        case  42: {
                            if ("layout/fragment_session_counter_element_0".equals(tag)) {
                                return new SessionCounterBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_counter_element is invalid. Received: " + tag);
                        }
                        case  43: {
                            if ("layout/fragment_session_link_element_0".equals(tag)) {
                                return new SessionLinkElementBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_link_element is invalid. Received: " + tag);
                        }
                        case  44: {
                            if ("layout/fragment_session_multiple_choice_element_0".equals(tag)) {
                                return new SessionMultipleChoiceElementBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_multiple_choice_element is invalid. Received: " + tag);
                        }
                        case  45: {
                            if ("layout/fragment_session_pager_0".equals(tag)) {
                                return new SessionPagerBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_pager is invalid. Received: " + tag);
                        }
                        // The layout name itself ends in _v2, so the expected tag is
                        // "layout/fragment_session_preview_v2_0". getLayoutId strips only the
                        // final "_0" and so looks up fragment_session_preview_v2.
                        case  46: {
                            if ("layout/fragment_session_preview_v2_0".equals(tag)) {
                                return new SessionPreviewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_preview_v2 is invalid. Received: " + tag);
                        }
                        case  47: {
                            if ("layout/fragment_session_preview_video_0".equals(tag)) {
                                return new SessionPreviewVideoBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_preview_video is invalid. Received: " + tag);
                        }
                        // The quote element layout builds ScrollTextBindingImpl. The class is
                        // fixed by local id 48.
                        case  48: {
                            if ("layout/fragment_session_quote_element_0".equals(tag)) {
                                return new ScrollTextBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_quote_element is invalid. Received: " + tag);
                        }
                        case  49: {
                            if ("layout/fragment_session_run_tracker_element_0".equals(tag)) {
                                return new SessionRunTrackerBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_run_tracker_element is invalid. Received: " + tag);
                        }
                        // Last case of the first block. Id 51 never reaches this switch because
                        // its quotient is 1.
                        case  50: {
                            if ("layout/fragment_session_stopwatch_element_0".equals(tag)) {
                                return new StopwatchElementBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_stopwatch_element is invalid. Received: " + tag);
                        }
                    }
                    // Every id from 1 to 50 has a case above, so this break is reached only if a
                    // table entry in that range has no case. Control then leaves the outer switch
                    // and the method returns null.
                    break;
                }
                case 1: {
                    switch(localizedLayoutId) {
                        // First case of the second block: switchId 50, and 50 / 50 = 1.
                        case  51: {
                            if ("layout/fragment_session_strength_element_0".equals(tag)) {
                                return new SessionStrengthBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_strength_element is invalid. Received: " + tag);
                        }
                        // SessionSummaryBindingImpl2 is built for fragment_session_summary.
                        // SessionSummaryBindingImpl belongs to local id 101,
                        // view_session_summary_header_card, and the two classes must not be
                        // swapped.
                        case  52: {
                            if ("layout/fragment_session_summary_0".equals(tag)) {
                                return new SessionSummaryBindingImpl2(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_summary is invalid. Received: " + tag);
                        }
                        case  53: {
                            if ("layout/fragment_session_summary_measurements_0".equals(tag)) {
                                return new FragmentSessionSummaryMeasurementsBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_summary_measurements is invalid. Received: " + tag);
                        }
                        // fragment_session_summary_notes builds NotesEditorBindingImpl. The
                        // similarly named view_session_summary_notes, local id 106, builds
                        // SessionSummaryNotesBindingImpl.
                        case  54: {
                            if ("layout/fragment_session_summary_notes_0".equals(tag)) {
                                return new NotesEditorBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_summary_notes is invalid. Received: " + tag);
                        }
                        case  55: {
                            if ("layout/fragment_session_summary_progress_media_0".equals(tag)) {
                                return new SessionSummaryProgressMediaBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_summary_progress_media is invalid. Received: " + tag);
                        }
                        case  56: {
                            if ("layout/fragment_session_text_checklist_element_0".equals(tag)) {
                                return new SessionTextChecklistElementBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_text_checklist_element is invalid. Received: " + tag);
                        }
                        case  57: {
                            if ("layout/fragment_session_yesno_element_0".equals(tag)) {
                                return new SessionYesNoElementBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_session_yesno_element is invalid. Received: " + tag);
                        }
                        case  58: {
                            if ("layout/fragment_settings_profile_0".equals(tag)) {
                                return new SettingsProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_settings_profile is invalid. Received: " + tag);
                        }
                        case  59: {
                            if ("layout/fragment_subscription_cancellation_survey_0".equals(tag)) {
                                return new FragmentSubscriptionCancellationSurveyBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_subscription_cancellation_survey is invalid. Received: " + tag);
                        }
                        case  60: {
                            if ("layout/fragment_subscription_confirmation_0".equals(tag)) {
                                return new SubscriptionCancelConfirmationBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_subscription_confirmation is invalid. Received: " + tag);
                        }
                        case  61: {
                            if ("layout/fragment_subscription_settings_0".equals(tag)) {
                                return new SubscriptionSettingsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_subscription_settings is invalid. Received: " + tag);
                        }
                        case  62: {
                            if ("layout/fragment_system_maintenance_0".equals(tag)) {
                                return new SystemMaintenanceBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_system_maintenance is invalid. Received: " + tag);
                        }
                        // This is the only layout here whose name starts with include_, but its
                        // root tag still carries the same "layout/" prefix and "_0" suffix as the
                        // rest.
                        case  63: {
                            if ("layout/include_audio_runner_0".equals(tag)) {
                                return new AudioRunnerBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for include_audio_runner is invalid. Received: " + tag);
                        }
                        case  64: {
                            if ("layout/item_payment_plan_0".equals(tag)) {
                                return new PaymentPlanItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_payment_plan is invalid. Received: " + tag);
                        }
                        case  65: {
                            if ("layout/view_activity_date_0".equals(tag)) {
                                return new ActivityDateBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_activity_date is invalid. Received: " + tag);
                        }
                        case  66: {
                            if ("layout/view_activity_log_0".equals(tag)) {
                                return new ViewActivityLogBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_activity_log is invalid. Received: " + tag);
                        }
                        // The placeholder layout builds ShimmerBindingImpl. The class is fixed by
                        // local id 67.
                        case  67: {
                            if ("layout/view_activity_placeholder_0".equals(tag)) {
                                return new ShimmerBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_activity_placeholder is invalid. Received: " + tag);
                        }
                        case  68: {
                            if ("layout/view_catalog_tag_selector_0".equals(tag)) {
                                return new CatalogTagBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_catalog_tag_selector is invalid. Received: " + tag);
                        }
                        case  69: {
                            if ("layout/view_catalog_toolbar_0".equals(tag)) {
                                return new CatalogToolbarBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_catalog_toolbar is invalid. Received: " + tag);
                        }
                        case  70: {
                            if ("layout/view_community_post_0".equals(tag)) {
                                return new CommunityPostBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_community_post is invalid. Received: " + tag);
                        }
                        case  71: {
                            if ("layout/view_community_question_0".equals(tag)) {
                                return new CommunityQuestionBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_community_question is invalid. Received: " + tag);
                        }
                        case  72: {
                            if ("layout/view_community_response_0".equals(tag)) {
                                return new ViewCommunityResponseBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_community_response is invalid. Received: " + tag);
                        }
                        case  73: {
                            if ("layout/view_community_search_result_0".equals(tag)) {
                                return new CommunitySearchResultBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_community_search_result is invalid. Received: " + tag);
                        }
                        case  74: {
                            if ("layout/view_home_card_0".equals(tag)) {
                                return new HomeCardBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_home_card is invalid. Received: " + tag);
                        }
                        case  75: {
                            if ("layout/view_home_notification_0".equals(tag)) {
                                return new HomeNotificationBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_home_notification is invalid. Received: " + tag);
                        }
                        // view_home_program_carousel builds HomeScreenBindingImpl, and the next
                        // id, view_home_program_carousel_session, builds
                        // HomeProgramCarouselBindingImpl. They are matched by local id, not by
                        // class name.
                        case  76: {
                            if ("layout/view_home_program_carousel_0".equals(tag)) {
                                return new HomeScreenBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_home_program_carousel is invalid. Received: " + tag);
                        }
                        case  77: {
                            if ("layout/view_home_program_carousel_session_0".equals(tag)) {
                                return new HomeProgramCarouselBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_home_program_carousel_session is invalid. Received: " + tag);
                        }
                        // view_my_community builds CommunityHeaderBindingImpl. The class is fixed
                        // by local id 78.
                        case  78: {
                            if ("layout/view_my_community_0".equals(tag)) {
                                return new CommunityHeaderBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_my_community is invalid. Received: " + tag);
                        }
                        case  79: {
                            if ("layout/view_option_community_0".equals(tag)) {
                                return new ViewOptionCommunityBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_option_community is invalid. Received: " + tag);
                        }
                        case  80: {
                            if ("layout/view_payment_plan_0".equals(tag)) {
                                return new PaymentPlanBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_payment_plan is invalid. Received: " + tag);
                        }
                        case  81: {
                            if ("layout/view_profile_date_0".equals(tag)) {
                                return new ProfileTimelineDateBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_profile_date is invalid. Received: " + tag);
                        }
                        case  82: {
                            if ("layout/view_profile_goal_0".equals(tag)) {
                                return new ProfileGoalFormBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_profile_goal is invalid. Received: " + tag);
                        }
                        case  83: {
                            if ("layout/view_profile_header_0".equals(tag)) {
                                return new ProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_profile_header is invalid. Received: " + tag);
                        }
                        case  84: {
                            if ("layout/view_profile_timeline_complete_0".equals(tag)) {
                                return new ProfileCompleteCardBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_profile_timeline_complete is invalid. Received: " + tag);
                        }
                        // The longest tag in this block. The full name, including
                        // "data_workout_run", must appear between the prefix and the "_0" suffix.
                        case  85: {
                            if ("layout/view_profile_timeline_data_workout_run_0".equals(tag)) {
                                return new ProfileDataWorkoutBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_profile_timeline_data_workout_run is invalid. Received: " + tag);
                        }
                        case  86: {
                            if ("layout/view_profile_timeline_post_0".equals(tag)) {
                                return new ViewProfileTimelinePostBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_profile_timeline_post is invalid. Received: " + tag);
                        }
                        case  87: {
                            if ("layout/view_program_pack_header_0".equals(tag)) {
                                return new ProgramPackHeaderBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_program_pack_header is invalid. Received: " + tag);
                        }
                        case  88: {
                            if ("layout/view_program_preview_description_0".equals(tag)) {
                                return new DordaToDescriptionBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_program_preview_description is invalid. Received: " + tag);
                        }
                        case  89: {
                            if ("layout/view_program_preview_header_0".equals(tag)) {
                                return new ViewHeaderDordaToBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_program_preview_header is invalid. Received: " + tag);
                        }
                        case  90: {
                            if ("layout/view_program_preview_list_0".equals(tag)) {
                                return new DordaToListBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_program_preview_list is invalid. Received: " + tag);
                        }
                        case  91: {
                            if ("layout/view_program_preview_pack_0".equals(tag)) {
                                return new ProgramPackBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_program_preview_pack is invalid. Received: " + tag);
                        }
                        case  92: {
                            if ("layout/view_program_session_card_0".equals(tag)) {
                                return new ProgramSessionCardBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_program_session_card is invalid. Received: " + tag);
                        }
                        case  93: {
                            if ("layout/view_session_download_0".equals(tag)) {
                                return new SessionDownloadBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_session_download is invalid. Received: " + tag);
                        }
                        case  94: {
                            if ("layout/view_session_preview_description_0".equals(tag)) {
                                return new SessionPreviewDescriptionBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_session_preview_description is invalid. Received: " + tag);
                        }
                        case  95: {
                            if ("layout/view_session_preview_expectation_item_0".equals(tag)) {
                                return new SessionPreviewExpectationItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_session_preview_expectation_item is invalid. Received: " + tag);
                        }
                        case  96: {
                            if ("layout/view_session_preview_expectations_0".equals(tag)) {
                                return new SessionPreviewExpectationsBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_session_preview_expectations is invalid. Received: " + tag);
                        }
                        case  97: {
                            if ("layout/view_session_preview_list_0".equals(tag)) {
                                return new SessionPreviewListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_session_preview_list is invalid. Received: " + tag);
                        }
                        // view_session_preview_plan_element builds SessionPreviewPlanBinding, and
                        // the plan header at 99 builds ViewSessionPreviewPlanHeaderBinding.
                        case  98: {
                            if ("layout/view_session_preview_plan_element_0".equals(tag)) {
                                return new SessionPreviewPlanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_session_preview_plan_element is invalid. Received: " + tag);
                        }
                        case  99: {
                            if ("layout/view_session_preview_plan_header_0".equals(tag)) {
                                return new ViewSessionPreviewPlanHeaderBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_session_preview_plan_header is invalid. Received: " + tag);
                        }
                        // Last case of the second block: switchId 99, and 99 / 50 = 1. Local id
                        // 101 moves on to block 2.
                        case  100: {
                            if ("layout/view_session_preview_set_header_0".equals(tag)) {
                                return new SessionPreviewSetHeaderBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for view_session_preview_set_header is invalid. Received: " + tag);
                        }
                    }
                    // Ids 51 to 100 all have cases above, so, as in the first block, this is
                    // reached only for a table entry with no case, and the method returns null.
                    break;
                }
                // Ids 101 to 107 land here. The tag is passed along so the same check runs inside
                // bindSummaryLayout, and its result, including null, is returned directly.
                case 2: {
                    return bindSummaryLayout(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for ids missing from the table and for a block with no matching case. Returning
        // null instead of throwing lets a caller that holds several mappers try another one.
        return null;
    }

    /**
     * Handles the third block, local ids 101 to 107, with the same check-then-construct pattern.
     * It reads neither the table nor the view's tag; it relies on the caller for a local id
     * already taken from layoutIds and for the tag. Being public and static, it can be called
     * directly. A null tag then fails every equals check and throws IllegalArgumentException for a
     * known id, with "Received: null" in the message.
     */
    public static ViewDataBinding bindSummaryLayout(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag){
        // Any id outside 101 to 107, such as 5 when called directly, matches no case and returns
        // null without looking at the tag.
        switch(localizedLayoutId) {
            // view_session_summary_header_card builds SessionSummaryBindingImpl. It is not the
            // Impl2 class used for fragment_session_summary at local id 52.
            case  101: {
                if ("layout/view_session_summary_header_card_0".equals(tag)) {
                    return new SessionSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_session_summary_header_card is invalid. Received: " + tag);
            }
            // Local id 102: switchId 101, and 101 / 50 = 2, which is why this case lives here
            // rather than in getDataBinder's switches.
            case  102: {
                if ("layout/view_session_summary_measurement_item_0".equals(tag)) {
                    return new SessionSummaryMeasurementItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_session_summary_measurement_item is invalid. Received: " + tag);
            }
            case  103: {
                if ("layout/view_session_summary_measurements_0".equals(tag)) {
                    return new SessionSummaryMeasurementsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_session_summary_measurements is invalid. Received: " + tag);
            }
            case  104: {
                if ("layout/view_session_summary_media_0".equals(tag)) {
                    return new SessionSummaryMediaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_session_summary_media is invalid. Received: " + tag);
            }
            // view_session_summary_media_item builds SessionCompleteMediaItemBindingImpl. The
            // class is fixed by local id 105.
            case  105: {
                if ("layout/view_session_summary_media_item_0".equals(tag)) {
                    return new SessionCompleteMediaItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_session_summary_media_item is invalid. Received: " + tag);
            }
            case  106: {
                if ("layout/view_session_summary_notes_0".equals(tag)) {
                    return new SessionSummaryNotesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_session_summary_notes is invalid. Received: " + tag);
            }
            case  107: {
                if ("layout/view_upsell_card_0".equals(tag)) {
                    return new UpsellCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_upsell_card is invalid. Received: " + tag);
            }
        }
        // Reached only for an id with no case in this switch, either an id outside 101 to 107 or a
        // new table entry whose case was not added here.
        return null;
    }

    /**
     * Array form, used when an inflated layout yields several root views, such as a merge root.
     * Every path that does not throw returns null, so this mapper builds no binding from a view
     * array. A known layout still throws RuntimeException if its first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Only checks that the first view of a known layout carries a tag.
        if (views.length != 0) {
            // The length test above means views[0] always exists when reached. An empty array
            // skips every check and returns null.
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                // Only the first view's tag is read; the other views in the array are not
                // examined.
                final Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        // Returned for every input that does not throw, whether or not the layout is known.
        return null;
    }

    /**
     * Layout id for a root tag "layout/<name>_0" of a layout in the table above, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects null and badly formed tags before any string slicing. "layout/" ends in '/' and
        // the suffix starts with '_', so any tag that passes both tests is at least nine
        // characters long, and substring(7, length - 2) below has begin ≤ end.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix:
            // "layout/fragment_home_0" becomes "fragment_home", which is looked up as a public
            // static field of R.layout. getInt(null) reads it because a static field needs no
            // instance. A name with no such field throws NoSuchFieldException, which is caught
            // below.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A layout can exist in R.layout without being in this table. Such ids give 0, so this
            // method agrees with getDataBinder on which layouts are known; for example,
            // fragment_home returns its id because the table maps it to 18.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // Catches NoSuchFieldException and IllegalAccessException alike, so an unknown or
            // unreadable name is reported as 0 instead of propagating.
            return 0;
        }
    }

    /**
     * There is no BR class: variables are set through the bindings' own setters, so no id has a
     * name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Callers get null for every localId, so nothing that turns a variable id into a name can
        // rely on this mapper.
        return null;
    }

    /**
     * Builds a fresh list on each call, and each call also creates new instances of both mappers.
     * The order is fixed: the androidx.databinding base-adapters mapper first, then the other
     * module's mapper.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below. The list is new on every call, so
        // callers may change it without affecting later calls.
        final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The androidx.databinding base-adapters mapper is added first, so a caller that walks
        // this list in order reaches it before the other module's mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Mapper for the com.telvora.android.ui module's layouts.
        result.add(new com.telvora.android.ui.DataBinderMapperImpl());
        return result;
    }
}
