/*
 * Lets the user pick one of fourteen interface languages, persist the choice and re-apply it
 * through LanguageUtil. The int field type carries the current pick and starts from the stored
 * "languageType" preference in initView. Each tap on a language label updates type and calls
 * setLanguage, which paints that one label orange and every other label gray. Nothing is saved
 * until the confirm button is pressed. That handler maps type to a two-letter code, writes both
 * "language" and "languageType" to EasySP, then hands the code and MainActivity to
 * LanguageUtil.changeAppLanguage.
 */
package com.fenlerix.monotroch.ui.mine.set;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.LanguageUtil;

/**
 * Screen for choosing the app language. Its only state beyond the bound views is the type field,
 * and only the confirm click writes that state anywhere outside the activity.
 */
public class LanguageActivity extends BaseActivity {
    /**
     * Header bar that initView styles and gives a back arrow.
     */
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    /**
     * Each label below has a click case in onViewClicked that sets one type value and a line in
     * every setLanguage branch. A new language needs all three places plus a code in the confirm
     * chain.
     */
    @BindView(R.id.tv_chinese)
    TextView tvChinese;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.tv_korean)
    TextView tvKorean;
    @BindView(R.id.tv_spanish)
    TextView tvSpanish;
    @BindView(R.id.tv_turkish)
    TextView tvTurkish;
    @BindView(R.id.tv_french)
    TextView tvFrench;
    @BindView(R.id.tv_polish)
    TextView tvPolish;
    @BindView(R.id.tv_german)
    TextView tvGerman;
    /**
     * The id is spelled tv_Italy with a capital letter and must match the layout id exactly. Its
     * type value is 10 and its code is "it".
     */
    @BindView(R.id.tv_Italy)
    TextView tvItaly;
    /**
     * Although bound between the Italian and Russian labels, Thai is type 4 and code "th", so
     * field order does not follow the numbering.
     */
    @BindView(R.id.tv_thai)
    TextView tvThai;
    @BindView(R.id.tv_russian)
    TextView tvRussian;
    @BindView(R.id.tv_swedish)
    TextView tvSwedish;
    @BindView(R.id.tv_czech)
    TextView tvCzech;
    /**
     * Last label, type 14, code "pt".
     */
    @BindView(R.id.tv_portuguese)
    TextView tvPortuguese;


    //type      1：中文   2：英文      3：韩语    4：泰语   5：西班牙语  6：土耳其语   7：法语
    //  8波兰语 9德语 10意大利语 11俄语 12  瑞典语  13 捷克语      14 葡萄牙语
    private int type = 0;

    /**
     * The screen has no presenter, so this hook is left empty.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Supplies the layout for the base activity to inflate.
     */
    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above and btn_confirm. ButterKnife treats a
        // @BindView without @Nullable as required, so a missing id fails the binding.
        return R.layout.activity_language_z;
    }

    /**
     * Styles the header, then restores the saved selection so the stored language is highlighted
     * when the screen opens.
     */
    @Override
    public void initView() {
        // Dark-mode status bar icons, paired with the translucent status bar on the next line so
        // the dark header shows behind them.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // Makes the status bar translucent so the header colour set below extends under it.
        QMUIStatusBarHelper.translucent(this);
        // setTitle returns the title view, so the white colour applies to the title text only.
        topBar.setTitle(R.string.set_langu).setTextColor(ContextCompat.getColor(this, R.color.white));
        // Header background colour, set independently of the title colour.
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        // The back arrow only finishes the activity. It never writes to EasySP, so taps made
        // without pressing confirm are dropped and the stored language stays as it was.
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());
        //确定当前语言
        int search_languageType = EasySP.init(this).getInt("languageType");
        // A stored value of 0 is treated as no saved choice. For example, a stored 9 sets type to
        // 9 and highlights German, while 0 falls to the else branch.
        if (search_languageType != 0) {
            // Adopts the saved value unchanged. A value outside 1..14 still lands in type, but
            // setLanguage then matches no branch and no label is highlighted.
            type = search_languageType;
            setLanguage(type);
        } else {
            // Defaults to 1, Chinese, the first entry in the numbering, so one label is always
            // highlighted when nothing was saved.
            type = 1;
            // Paints the default choice so the highlight agrees with type before any tap.
            setLanguage(type);
        }

    }

    /**
     * One handler serves fifteen ids: the confirm button and the fourteen labels. Label taps
     * change only the in-memory type and the colours, and only the confirm case persists anything.
     */
    @OnClick({R.id.btn_confirm, R.id.tv_chinese, R.id.tv_english, R.id.tv_korean, R.id.tv_spanish, R.id.tv_turkish, R.id.tv_french, R.id.tv_polish, R.id.tv_german, R.id.tv_Italy, R.id.tv_thai, R.id.tv_russian, R.id.tv_swedish, R.id.tv_czech, R.id.tv_portuguese})
    public void onViewClicked(View view) {
        // Branches on the clicked view id. An id not listed here matches no case and does nothing.
        switch (view.getId()) {
            // Turns the current type into a language code, stores it and applies it.
            case R.id.btn_confirm:
                //根据选择类型 进行语言配置
                String lang="";
                // Each type from 1 to 14 maps to one two-letter code. For example, type 11 gives
                // "ru" and type 4 gives "th". Any other type leaves lang as the empty string set
                // just above, and that empty string is what gets stored and passed on.
                if (type==1){
                    lang="zh";
                }else if (type==2){
                    lang="en";
                }else if (type==3){
                    lang="ko";
                }else if (type==4){
                    // The Thai label sets type 4, so this code pairs with that click case even
                    // though Thai is listed away from 4 elsewhere.
                    lang="th";
                }else if (type==5){
                    lang="es";
                }else if (type==6){
                    lang="tr";
                }else if (type==7){
                    lang="fr";
                }else if (type==8){
                    lang="pl";
                }else if (type==9){
                    // Type 9 is the German label.
                    lang="de";
                }else if (type==10){
                    lang="it";
                }else if (type==11){
                    lang="ru";
                }else if (type==12){
                    lang="sv";
                }else if (type==13){
                    // Type 13 is the Czech label, code "cs".
                    lang="cs";
                }else if (type==14){
                    // Type 14, the Portuguese label, is the last mapped value.
                    lang="pt";
                }
                // Stores the code string under "language". The type number is stored separately
                // under "languageType" because initView reads the number back, not the code.
                EasySP.init(this).putString("language",lang);
                //更换语言并退出
                EasySP.init(this).putInt("languageType", type);
                // Writes the chosen code and type number to the error log level with tag "TAG".
                // For example, choosing German logs "de" and 9.
                Log.e("TAG", "onViewClicked: >>>>>>>>>>>>>>>>"+lang+">>>>>>"+type);

                // Both preference keys are written before this call, so they already hold the new
                // choice when LanguageUtil applies the code, and MainActivity is passed as the
                // target class.
                LanguageUtil.changeAppLanguage(this, lang,MainActivity.class);

                // Ends the confirm case. Without this break, execution would fall into the Chinese
                // case and reset type to 1.
                break;
            // Each label case stores its number in type and repaints at once. The break that
            // follows keeps one tap from falling into the next label case.
            case R.id.tv_chinese:
                // 1
                type = 1;
                // Repaints so the tapped label turns orange and the previous pick turns gray.
                setLanguage(type);
                break;
            case R.id.tv_english:
                //2
                type = 2;
                setLanguage(type);
                break;
            case R.id.tv_korean:
                //3
                type = 3;
                setLanguage(type);
                break;
            // Thai is type 4 even though its case comes after Korean and before Spanish in a
            // different order from the click-id list. The numbers follow the type table in the
            // field comment, not case order.
            case R.id.tv_thai:
                type = 4;
                setLanguage(type);
                break;
            // Spanish is 5, one past Thai.
            case R.id.tv_spanish:
                type = 5;
                setLanguage(type);
                break;
            // Turkish, type 6.
            case R.id.tv_turkish:
                type = 6;
                setLanguage(type);
                break;
            // French, type 7.
            case R.id.tv_french:
                type = 7;
                setLanguage(type);
                break;
            // Polish, type 8.
            case R.id.tv_polish:
                type = 8;
                setLanguage(type);
                break;
            // German, type 9.
            case R.id.tv_german:
                type = 9;
                setLanguage(type);
                break;
            // Italian, type 10, bound through the mixed-case id tv_Italy.
            case R.id.tv_Italy:
                type = 10;
                setLanguage(type);
                break;
            // Russian, type 11.
            case R.id.tv_russian:
                type = 11;
                setLanguage(type);
                break;
            // Swedish, type 12.
            case R.id.tv_swedish:
                type = 12;
                setLanguage(type);
                break;
            // Czech, type 13.
            case R.id.tv_czech:
                type = 13;
                setLanguage(type);
                break;
            // Portuguese, type 14, the highest value the confirm chain maps.
            case R.id.tv_portuguese:
                type = 14;
                setLanguage(type);
                break;

        }
    }

    /**
     * Paints the label for the given type orange and all others gray. The parameter shadows the
     * field of the same name, and every caller passes the field itself. It reads every bound
     * TextView, so those fields must already be filled when it runs.
     */
    private void setLanguage(int type) {
        // Each branch sets all fourteen labels, not just the new one, so whatever label was orange
        // before returns to gray. Setting only the chosen label would leave two labels highlighted
        // after a second tap.
        if (type == 1) {
            // Chinese is the highlighted label for type 1, which is also the fallback when nothing
            // is stored.
            tvChinese.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 2) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 3) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 4) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            // In the type 4 branch the orange label is Thai, matching the click case and the "th"
            // code.
            tvThai.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 5) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            // Type 5 highlights Spanish.
            tvSpanish.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 6) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 7) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            // Type 7 highlights French.
            tvFrench.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 8) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 9) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            // Type 9 highlights German.
            tvGerman.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 10) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            // Type 10 highlights the label bound to tv_Italy.
            tvItaly.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 11) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            // Type 11 highlights Russian.
            tvRussian.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 12) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 13) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            // Type 13 highlights Czech.
            tvCzech.setTextColor(getResources().getColor(R.color.orange_FDA100));
            tvPortuguese.setTextColor(getResources().getColor(R.color.gray_999));
        } else if (type == 14) {
            tvChinese.setTextColor(getResources().getColor(R.color.gray_999));
            tvEnglish.setTextColor(getResources().getColor(R.color.gray_999));
            tvKorean.setTextColor(getResources().getColor(R.color.gray_999));
            tvThai.setTextColor(getResources().getColor(R.color.gray_999));
            tvSpanish.setTextColor(getResources().getColor(R.color.gray_999));
            tvTurkish.setTextColor(getResources().getColor(R.color.gray_999));
            tvFrench.setTextColor(getResources().getColor(R.color.gray_999));
            tvPolish.setTextColor(getResources().getColor(R.color.gray_999));
            tvGerman.setTextColor(getResources().getColor(R.color.gray_999));
            tvItaly.setTextColor(getResources().getColor(R.color.gray_999));
            tvRussian.setTextColor(getResources().getColor(R.color.gray_999));
            tvSwedish.setTextColor(getResources().getColor(R.color.gray_999));
            tvCzech.setTextColor(getResources().getColor(R.color.gray_999));
            // Last branch, type 14. For any value outside 1..14 no branch runs and every label
            // keeps its current colour, so the previous highlight stays on screen.
            tvPortuguese.setTextColor(getResources().getColor(R.color.orange_FDA100));
        }
    }



}
