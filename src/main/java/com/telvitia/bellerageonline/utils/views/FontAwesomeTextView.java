/*
 * A TextView that draws Font Awesome glyphs. An icon enum maps names to string resources used as
 * text, and a weight enum picks one of four bundled font resources as typeface. The constructors
 * centre the text and apply a weight, either from code or from the first styled attribute in XML,
 * except the three-argument constructor, which applies neither. setWeight changes the typeface
 * later.
 */
package com.telvitia.bellerageonline.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.telvitia.bellerageonline.R;

public class FontAwesomeTextView extends AppCompatTextView {
    /**
     * getFaWeightById maps XML ids 0 to 3 to these constants in declaration order.
     */
    public enum FONT_WEIGHTS {
        FA300, FA400, FA900, FABRANDS
    }
    public enum FA_ICONS {
        /**
         * Each constant holds a string resource id whose text is the glyph. businessTIme and
         * businessTime point at the same resource.
         */
        exclamationTriangle(R.string.exclamationTriangle),
        checkCircle(R.string.checkCircle),
        exclamationCircle(R.string.exclamationCircle),
        infoCircle(R.string.infoCircle),

        arrowLeft(R.string.arrowLeft),
        shareAlt(R.string.shareAlt),
        arrowToBottom(R.string.arrowToBottom),
        eye(R.string.eye),
        eyeSlash(R.string.eyeSlash),
        user(R.string.user),
        fingerprint(R.string.fingerprint),
        caretDown(R.string.caretDown),
        paperclip(R.string.paperclip),
        backspace(R.string.backspace),
        search(R.string.search),
        angleDown(R.string.angleDown),
        angleUp(R.string.angleUp),
        times(R.string.times),
        star(R.string.star),
        pen(R.string.pen),
        filter(R.string.filter),
        check(R.string.check),
        plus(R.string.plus),
        calendarAlt(R.string.calendarAlt),
        userPlus(R.string.userPlus),
        folder(R.string.folder),
        folderOpen(R.string.folderOpen),
        businessTIme(R.string.businessTime),
        commentsAlt(R.string.commentsAlt),
        repeat(R.string.repeat),
        file(R.string.file),
        creditCard(R.string.creditCard),
        camera(R.string.camera),
        penToSquare(R.string.penToSquare),
        copyIcon(R.string.copyIcon),
        circleXMark(R.string.circleXMark),
        fileAlt(R.string.fileAlt),
        envelope(R.string.envelope),
        chartColumn(R.string.chartColumn),
        clipboardCheck(R.string.clipboardCheck),
        arrowsRotate(R.string.arrowsRotate),
        clockRotateLeft(R.string.clockRotateLeft),
        gear(R.string.gear),
        businessTime(R.string.businessTime),
        globe(R.string.globe),
        unlockAlt(R.string.unlockAlt),
        bell(R.string.bell),
        mobileAndroid(R.string.mobileAndroid),
        angleLeft(R.string.angleLeft),
        question(R.string.question),
        questionCircle(R.string.questionCircle),
        envelopeOpen(R.string.envelopeOpen),
        ellipsisV(R.string.ellipsisV),
        table(R.string.table),
        floppyDisk(R.string.floppyDisk),
        trashIcon(R.string.trashIcon),
        ban(R.string.ban),
        phone(R.string.phone),
        box(R.string.box),
        crown(R.string.crown),
        mapMarkerAlt(R.string.mapMarkerAlt),
        sortUp(R.string.sortUp),
        sortDown(R.string.sortDown),
        addressBook(R.string.addressBook);

        /**
         * This is the resource id handed to setText, not the glyph string itself.
         */
        public final int key;
        FA_ICONS(int key) {
            this.key = key;
        }
    }

    public void setIcon(FA_ICONS icon) {
        // A null icon leaves the current text unchanged.
        if (icon == null) {
            return;
        }
        setText(icon.key);
    }


    public FontAwesomeTextView(Context context) {
        super(context);
        // Passing null makes initialize fall back to the fa300 font.
        initialize(null);
    }

    public FontAwesomeTextView(Context context, FONT_WEIGHTS weight) {
        super(context);
        initialize(weight);
    }

    public FontAwesomeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the first attribute of the FontAwesomeTextView styleable. When it is absent
        // it defaults to 0, which means FA300. The TypedArray is recycled after reading, as the
        // framework requires.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FontAwesomeTextView);
        initialize(getFaWeightById(ta.getInt(0, 0)));
        ta.recycle();
    }

    /**
     * Unknown ids such as 7 fall back to FA300, the same result as id 0.
     */
    private FONT_WEIGHTS getFaWeightById(int id) {
        switch (id) {
            case 0:
                return FONT_WEIGHTS.FA300;
            case 1:
                return FONT_WEIGHTS.FA400;
            case 2:
                return FONT_WEIGHTS.FA900;
            case 3:
                return FONT_WEIGHTS.FABRANDS;
        }
        return FONT_WEIGHTS.FA300;
    }

    /**
     * Unlike the other constructors, this one skips initialize, so no centre gravity or Font
     * Awesome typeface is applied.
     */
    public FontAwesomeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets centre gravity first, then the typeface for the weight. A null weight gives fa300, and
     * FABRANDS uses the fa400brands font file.
     */
    private void initialize(FONT_WEIGHTS weight) {
        setGravity(Gravity.CENTER);
        if (weight == null) {
            setTypeface(ResourcesCompat.getFont(getContext(), R.font.fa300));
            return;
        }
        switch (weight) {
            case FA300:
                setTypeface(ResourcesCompat.getFont(getContext(), R.font.fa300));
                return;
            case FA400:
                setTypeface(ResourcesCompat.getFont(getContext(), R.font.fa400));
                return;
            case FA900:
                setTypeface(ResourcesCompat.getFont(getContext(), R.font.fa900));
                return;
            case FABRANDS:
                setTypeface(ResourcesCompat.getFont(getContext(), R.font.fa400brands));
                return;
        }
    }

    public void setWeight(FONT_WEIGHTS weight) {
        // Switching on a null weight throws NullPointerException, whereas initialize treats null
        // as fa300.
        switch (weight) {
            // Here FABRANDS shares the fa300 font, while initialize loads fa400brands for the same
            // constant.
            case FA300:
            case FABRANDS:
                setTypeface(ResourcesCompat.getFont(getContext(), R.font.fa300));
                return;
            case FA400:
                setTypeface(ResourcesCompat.getFont(getContext(), R.font.fa400));
                return;
            case FA900:
                setTypeface(ResourcesCompat.getFont(getContext(), R.font.fa900));
                return;
        }
    }

}
