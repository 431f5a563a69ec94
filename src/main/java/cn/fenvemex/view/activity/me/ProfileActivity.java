/*
 * Edits the signed-in user's profile. It reads the cached UserInfo and fills the form once both
 * the profession and the education lists have been asked for. It lets the user pick a profession,
 * an education level and a birthday, and it can switch phone or email into an edit mode that needs
 * a verification code. Picks from the dialogs are written straight into mUserInfo, while text
 * fields are read only when save runs. save sends a clone carrying the form values and, on
 * success, stores it and closes the screen. Code buttons are disabled after a send, and heartbeat
 * listeners re-enable them after 120 seconds.
 */
package cn.fenvemex.view.activity.me;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import cn.fenvemex.R;
import cn.fenvemex.databinding.ActivityProfileBinding;
import cn.fenvemex.entity.UserInfo;
import cn.fenvemex.enumeration.VerifyCodeTypeEnum;
import cn.fenvemex.http.Root;
import cn.fenvemex.http.observer.FxHttpObserver;
import cn.fenvemex.http.resp.CommonListResp;
import cn.fenvemex.http.resp.IdName;
import cn.fenvemex.utils.CacheManger;
import cn.fenvemex.utils.Toast;
import cn.fenvemex.utils.UserUtils;
import cn.fenvemex.view.activity.BaseActivity;
import cn.fenvemex.view.fragment.dialog.SingleChooseDialog;
import cn.fenvemex.view.widget.PickerDialog;

import com.duxl.baselib.http.RetrofitManager;
import com.duxl.baselib.rx.LifecycleTransformer;
import com.duxl.baselib.rx.ProgressTransformer;
import com.duxl.baselib.utils.EmptyUtils;
import com.duxl.baselib.utils.MultiTaskMarkUtil;
import com.duxl.baselib.utils.NullUtils;
import com.duxl.baselib.utils.ViewClickDelayUtil;
import com.duxl.baselib.widget.DataRunnable;
import com.duxl.baselib.widget.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 我的资料
 */
public class ProfileActivity extends BaseActivity {
    private ActivityProfileBinding mBinding;
    private UserInfo mUserInfo;
    /**
     * Selectable id/name pairs, null until first loaded; once a list is non-empty, its loader
     * serves it from here instead of calling the server.
     */
    private List<IdName> mProfessionList;
    private List<IdName> mEducationList;
    /**
     * elapsedRealtime of the last successful send; the heartbeat listeners count the 120-second
     * cooldown from these values.
     */
    private long mGetSmsCodeTime;
    private long mGetEmailCodeTime;
    /**
     * Created with a count of 2 in showInfo; the profession and education loads mark tasks 1 and 2
     * complete, and the form-filling callback is handed to it.
     */
    private MultiTaskMarkUtil mMultiTaskMarkUtil;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        mBinding = ActivityProfileBinding.bind(v);
        setTitle(R.string.profile);
        mBinding.tvProfessional.setOnClickListener(v1 -> {
            ViewClickDelayUtil.clickDelay(v1);
            showProfessionalDialog();
        });
        mBinding.tvEducation.setOnClickListener(v12 -> {
            ViewClickDelayUtil.clickDelay(v12);
            showEducationDialog();
        });
        mBinding.tvBirthday.setOnClickListener(v13 -> {
            ViewClickDelayUtil.clickDelay(v13);
            showBirthdayDialog();
        });
        mBinding.vSave.setOnClickListener((v14) -> {
            ViewClickDelayUtil.clickDelay(v14);
            save();
        });
        // Must be set before showInfo and the two edit-mode calls below, which read mobile and
        // email from it.
        mUserInfo = UserUtils.getUserInfo();
        showInfo();
        // 手机号修改
        changePhoneEdit(false);
        // 电子邮箱修改
        changeEmailEdit(false);
        // The button's tag holds the toggle state: null means read-only and "edit" means editing.
        // Each click flips the tag, and leaving edit mode restores the stored mobile number.
        mBinding.vUpdatePhone.setOnClickListener(v15 -> {
            if (v15.getTag() == null) {
                changePhoneEdit(true);
                v15.setTag("edit");
            } else {
                changePhoneEdit(false);
                v15.setTag(null);
            }
        });
        // Same tag toggle for the email row.
        mBinding.vUpdateEmail.setOnClickListener(v16 -> {
            if (v16.getTag() == null) {
                changeEmailEdit(true);
                v16.setTag("edit");
            } else {
                changeEmailEdit(false);
                v16.setTag(null);
            }
        });
        mBinding.getPhoneVerifyCode.setOnClickListener(this::getPhoneVerifyCode);
        mBinding.getEmailVerifyCode.setOnClickListener(this::getEmailVerifyCode);

        // Acts only while the button is disabled. It takes whole seconds since the send: after 45
        // s the label reads "75秒后重试", at exactly 120 s it reads "0秒后重试", and only above 120 s does
        // it restore the label and enable the button again.
        mBinding.getPhoneVerifyCode.setOnHeartbeatListener(v17 -> {
            boolean enabled = mBinding.getPhoneVerifyCode.isEnabled();
            if (!enabled) {//不可点击
                long msec = (SystemClock.elapsedRealtime() - mGetSmsCodeTime) / 1000;
                if (msec > 60 * 2) {
                    mBinding.getPhoneVerifyCode.setText(R.string.get_verify_code);
                    mBinding.getPhoneVerifyCode.setEnabled(true);
                } else {
                    mBinding.getPhoneVerifyCode.setText((60 * 2 - msec) + "秒后重试");
                }
            }
        });
        // Same countdown for the email button, timed from mGetEmailCodeTime.
        mBinding.getEmailVerifyCode.setOnHeartbeatListener(v18 -> {
            boolean enabled = mBinding.getEmailVerifyCode.isEnabled();
            if (!enabled) {//不可点击
                long msec = (SystemClock.elapsedRealtime() - mGetEmailCodeTime) / 1000;
                if (msec > 60 * 2) {
                    mBinding.getEmailVerifyCode.setText(R.string.get_verify_code);
                    mBinding.getEmailVerifyCode.setEnabled(true);
                } else {
                    mBinding.getEmailVerifyCode.setText((60 * 2 - msec) + "秒后重试");
                }
            }
        });
    }

    /**
     * Edit mode clears both the number and the code fields and shows the code row. Leaving edit
     * mode refills the number from mUserInfo.mobile and hides the row. save checks whether that
     * row is visible to decide whether to send a new number.
     */
    private void changePhoneEdit(boolean isEdit) {
        if (isEdit) {
            mBinding.tvPhoneLabel.setText(R.string.new_phone_no);
            mBinding.etPhoneNum.setEnabled(true);
            mBinding.etPhoneNum.getText().clear();
            mBinding.etPhoneNum.setHint(R.string.phone_no_hint);
            mBinding.etPhoneNum.requestFocus();
            mBinding.vUpdatePhone.setText(R.string.cancel);
            mBinding.llPhoneVerifyCode.setVisibility(View.VISIBLE);
            mBinding.etPhoneVerifyCode.getText().clear();
        } else {
            mBinding.tvPhoneLabel.setText(R.string.phone_no2);
            mBinding.etPhoneNum.setEnabled(false);
            mBinding.etPhoneNum.setHint("");
            mBinding.etPhoneNum.clearFocus();
            mBinding.etPhoneNum.setText(NullUtils.format(mUserInfo.mobile));
            // Puts the cursor after the restored text.
            mBinding.etPhoneNum.setSelection(mBinding.etPhoneNum.length());
            mBinding.vUpdatePhone.setText(R.string.update);
            mBinding.llPhoneVerifyCode.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors changePhoneEdit for the email field, its code row and mUserInfo.email.
     */
    private void changeEmailEdit(boolean isEdit) {
        if (isEdit) {
            mBinding.tvEmailLabel.setText(R.string.set_new_email);
            mBinding.etEmail.setEnabled(true);
            mBinding.etEmail.setHint(R.string.input_email_hint);
            mBinding.etEmail.getText().clear();
            mBinding.etEmail.requestFocus();
            mBinding.vUpdateEmail.setText(R.string.cancel);
            mBinding.llEmailVerifyCode.setVisibility(View.VISIBLE);
            mBinding.etEmailVerifyCode.getText().clear();
        } else {
            mBinding.tvEmailLabel.setText(R.string.email2);
            mBinding.etEmail.setEnabled(false);
            mBinding.etEmail.setHint("");
            mBinding.etEmail.clearFocus();
            mBinding.etEmail.setText(NullUtils.format(mUserInfo.email));
            mBinding.etEmail.setSelection(mBinding.etEmail.length());
            mBinding.vUpdateEmail.setText(R.string.update);
            mBinding.llEmailVerifyCode.setVisibility(View.GONE);
        }
    }

    private void showInfo() {
        // The callback hides the progress dialog and fills the form. It needs the two lists to
        // turn the stored profession and education ids into display names.
        mMultiTaskMarkUtil = new MultiTaskMarkUtil(2, () -> {
            hideProgressDialog();
            if (mUserInfo != null) {
                mBinding.tvUserName.setText(mUserInfo.userName);
                mBinding.etRealName.setTextAndSelectionEnd(mUserInfo.realName);
                mBinding.etEmail.setTextAndSelectionEnd(mUserInfo.email);
                mBinding.radioGender.check(mUserInfo.isBoy() ? R.id.radio_boy : R.id.radio_girl);
                mBinding.tvBirthday.setText(mUserInfo.birthday);
                mBinding.tvProfessional.setText(getNameById(mProfessionList, mUserInfo.profession));
                mBinding.tvEducation.setText(getNameById(mEducationList, mUserInfo.education));
                mBinding.etWorkunit.setTextAndSelectionEnd(mUserInfo.workunit);
            }
        });
        // onErrorLegacy also runs the listener, passing null, so an error there still marks its
        // task complete. A missing list only leaves its name blank, because getNameById then
        // returns null.
        loadProfessionList(one -> mMultiTaskMarkUtil.setComplete(1));
        loadEducationList(one -> mMultiTaskMarkUtil.setComplete(2));
    }

    /**
     * Returns the name of the first entry whose id equals id. It returns null for an empty list,
     * an empty id or no match; with no match, get on the empty Optional throws, and the catch
     * below handles it.
     */
    private String getNameById(List<IdName> list, String id) {
        if (EmptyUtils.isNotEmpty(list) && EmptyUtils.isNotEmpty(id)) {
            try {
                IdName idName = list.stream().filter(item -> TextUtils.equals(item.id, id)).findFirst().get();
                return idName.name;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 专业领域选择
     */
    private void showProfessionalDialog() {
        // Loads the list or reuses the cached one, then preselects the entry whose id matches
        // mUserInfo.profession, or -1 when there is none. For example, with ids ["1","3"] and
        // profession "3", selectedIndex is 1.
        loadProfessionList(list -> {
            if (EmptyUtils.isNotEmpty(list)) {
                List<String> items = list.stream().map(item -> item.name).collect(Collectors.toList());
                int selectedIndex = -1;
                if (EmptyUtils.isNotEmpty(mUserInfo.profession)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (mUserInfo.profession.equals(list.get(i).id)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }

                SingleChooseDialog.newInstance(getString(R.string.professional_field), items, selectedIndex)
                        .setOnItemClickListener(new OnItemClickListener<Integer, Void>() {
                            @Override
                            public void onItemClick(Integer integer) {
                                // items was mapped from list in the same order, so the clicked
                                // index picks the matching name and id from both.
                                mBinding.tvProfessional.setText(items.get(integer));
                                mUserInfo.profession = list.get(integer).id;
                            }
                        })
                        .showDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * 学历选择
     */
    private void showEducationDialog() {
        // Same flow as showProfessionalDialog, for mUserInfo.education and the education list.
        loadEducationList(list -> {
            if (EmptyUtils.isNotEmpty(list)) {
                List<String> items = list.stream().map(item -> item.name).collect(Collectors.toList());
                int selectedIndex = -1;
                if (EmptyUtils.isNotEmpty(mUserInfo.education)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (mUserInfo.education.equals(list.get(i).id)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }

                SingleChooseDialog.newInstance(getString(R.string.education_level), items, selectedIndex)
                        .setOnItemClickListener(new OnItemClickListener<Integer, Void>() {
                            @Override
                            public void onItemClick(Integer integer) {
                                mBinding.tvEducation.setText(items.get(integer));
                                mUserInfo.education = list.get(integer).id;
                            }
                        })
                        .showDialog(getSupportFragmentManager());
            }
        });
    }

    /**
     * 日期选择
     */
    private void showBirthdayDialog() {
        // Starts at the current date; a stored birthday replaces it only if it parses, otherwise
        // the exception is printed and today stays selected.
        Calendar selectedDate = Calendar.getInstance();
        if (EmptyUtils.isNotEmpty(mUserInfo.birthday)) {
            try {
                selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(mUserInfo.birthday));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The range runs from January 1, 1900 to the current moment; the other fields of startDate
        // keep the current time of day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 1900);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.DATE, 1);

        Calendar endDate = Calendar.getInstance();
        PickerDialog.getInstance().showDateOption(this, getString(R.string.birthday), startDate, endDate, selectedDate, date -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            // Calendar months are zero-based, hence the +1. Parts are not zero-padded, so March 5,
            // 1990 becomes "1990-3-5", which the yyyy-MM-dd parser above still reads back.
            mUserInfo.birthday = year + "-" + (month + 1) + "-" + day;
            mBinding.tvBirthday.setText(mUserInfo.birthday);
        });
    }

    /**
     * A non-empty cached list is handed over at once. Otherwise the list is fetched and
     * data.data.list is stored. An empty result is stored too, but the cache check needs a
     * non-empty list, so the next call fetches again.
     */
    private void loadProfessionList(DataRunnable<List<IdName>> listener) {
        if (EmptyUtils.isNotEmpty(mProfessionList)) {
            listener.run(mProfessionList);
            return;
        }
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.foreignkey.Api.class)
                .professionList()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonListResp<IdName>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonListResp<IdName>> data) {
                        mProfessionList = data.data.list;
                        if (listener != null) {
                            listener.run(mProfessionList);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<CommonListResp<IdName>> data) {
                        // After the base error handling, the listener gets null so that waiting
                        // callers, such as the counter in showInfo, can still go on.
                        super.onErrorLegacy(code, msg, data);
                        if (listener != null) {
                            listener.run(null);
                        }
                    }
                });
    }

    /**
     * Same caching and fetch flow as loadProfessionList, for mEducationList.
     */
    private void loadEducationList(DataRunnable<List<IdName>> listener) {
        if (EmptyUtils.isNotEmpty(mEducationList)) {
            listener.run(mEducationList);
            return;
        }
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.foreignkey.Api.class)
                .educationList()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<CommonListResp<IdName>>>(this) {
                    @Override
                    public void onSuccess(Root<CommonListResp<IdName>> data) {
                        mEducationList = data.data.list;
                        if (listener != null) {
                            listener.run(mEducationList);
                        }
                    }

                    @Override
                    public void onErrorLegacy(int code, String msg, Root<CommonListResp<IdName>> data) {
                        super.onErrorLegacy(code, msg, data);
                        if (listener != null) {
                            listener.run(null);
                        }
                    }
                });
    }

    private void save() {
        // The form values below go into the object that clone() returns, not into mUserInfo;
        // profession, education and birthday picks are already held in mUserInfo.
        UserInfo userCopy = mUserInfo.clone();
        // A new mobile is sent only when the code row is visible (edit mode) and the number is
        // non-empty, and then a code is required. In edit mode an empty number is simply left out.
        if (mBinding.llPhoneVerifyCode.getVisibility() == View.VISIBLE && EmptyUtils.isNotEmpty(mBinding.etPhoneNum.getString())) {
            if (EmptyUtils.isEmpty(mBinding.etPhoneVerifyCode.getString())) {
                Toast.show(R.string.verify_code_hint4);
                mBinding.etPhoneVerifyCode.requestFocus();
                return;
            }
            userCopy.mobile = mBinding.etPhoneNum.getString();
            userCopy.mobileCode = mBinding.etPhoneVerifyCode.getString();
        }

        // Same rule for the email: it is sent only in edit mode with a non-empty address, and then
        // it needs its code.
        if (mBinding.llEmailVerifyCode.getVisibility() == View.VISIBLE && EmptyUtils.isNotEmpty(mBinding.etEmail.getString())) {
            if (EmptyUtils.isEmpty(mBinding.etEmailVerifyCode.getString())) {
                Toast.show(R.string.email_verify_code_empty);
                mBinding.etEmailVerifyCode.requestFocus();
                return;
            }
            userCopy.email = mBinding.etEmail.getString();
            userCopy.emailCode = mBinding.etEmailVerifyCode.getString();
        }
        userCopy.realName = mBinding.etRealName.getString();
        userCopy.workunit = mBinding.etWorkunit.getString();
        // A checked radioBoy means male; anything else, including neither button checked, passes
        // false.
        userCopy.setGender(mBinding.radioBoy.isChecked());

        RetrofitManager.getInstance().create(cn.fenvemex.http.api.account.Api.class)
                .submitUserInfo(userCopy)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this, getString(R.string.save), false, false))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> data) {
                        // On success the copy replaces the cached user and goes to the shared view
                        // model before the screen closes; on failure nothing is stored.
                        CacheManger.saveUserInfo(userCopy);
                        mMainViewModel.changeUserInfo(userCopy);
                        ProfileActivity.this.finish();
                    }
                });
    }

    private void getPhoneVerifyCode(View v) {
        ViewClickDelayUtil.clickDelay(v);
        String phoneNum = mBinding.etPhoneNum.getString();
        if (EmptyUtils.isEmpty(phoneNum)) {
            // The field's current hint doubles as the message shown for an empty number.
            Toast.show(mBinding.etPhoneNum.getHint());
            mBinding.etPhoneNum.requestFocus();
            return;
        }
        sendCode("mobile", phoneNum);
    }

    private void getEmailVerifyCode(View v) {
        ViewClickDelayUtil.clickDelay(v);
        String email = mBinding.etEmail.getString();
        if (EmptyUtils.isEmpty(email)) {
            // As for the phone, the email field's hint is shown as the empty-input message.
            Toast.show(mBinding.etEmail.getHint());
            mBinding.etEmail.requestFocus();
            return;
        }
        sendCode("email", email);
    }

    /**
     * type is the literal "mobile" or "email", compared again in onSuccess to start the matching
     * cooldown. The request's purpose is VerifyCodeTypeEnum.Change.
     */
    private void sendCode(String type, String address) {
        RetrofitManager.getInstance().create(cn.fenvemex.http.api.account.Api.class)
                .sendCode(address, type, VerifyCodeTypeEnum.Change.value)
                .compose(new LifecycleTransformer<>(this))
                .compose(new ProgressTransformer<>(this))
                .subscribe(new FxHttpObserver<Root<Object>>(this) {
                    @Override
                    public void onSuccess(Root<Object> data) {
                        Toast.show(data.msg);
                        if ("mobile".equals(type)) {
                            mGetSmsCodeTime = SystemClock.elapsedRealtime();
                            // The button is disabled only after a successful send, so a failed
                            // request leaves it clickable.
                            mBinding.getPhoneVerifyCode.setEnabled(false);
                        } else if ("email".equals(type)) {
                            mGetEmailCodeTime = SystemClock.elapsedRealtime();
                            mBinding.getEmailVerifyCode.setEnabled(false);
                        }
                    }
                });
    }
}
