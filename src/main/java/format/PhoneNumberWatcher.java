/*
 * Formats a phone number field as the user types, using libphonenumber's AsYouTypeFormatter.
 * afterTextChanged passes the whole text through formatNumber, writes the result back and places
 * the cursor after the same count of non-separator characters as before. beforeTextChanged and
 * onTextChanged watch for edits that touch separator characters and then set manualEdit, which
 * stops formatting until the field is emptied. suppressCallback is held true while the watcher
 * writes its own text.
 */
package format;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter;

public final class PhoneNumberWatcher implements TextWatcher {
    /**
     * When true, the "+code" prefix is added even to text that starts with '0'.
     */
    public boolean alwaysPrefix;
    public int countryCode;
    public AsYouTypeFormatter formatter;
    public Editable lastEditable;
    public boolean manualEdit;
    public boolean suppressCallback;
    /**
     * When true, deleting a separator does not switch to manual mode; it has no effect on
     * onTextChanged.
     */
    public boolean trackingEnabled;

    public final String formatNumber(Editable text) {
        String formatted;
        String partial;
        CharSequence number = text;
        this.formatter.clear();
        String prefix = "+" + this.countryCode;
        boolean alwaysPrefix = this.alwaysPrefix;
        // Text starting with '0' is treated as a national number and formatted without the country
        // prefix, unless alwaysPrefix is set.
        if (alwaysPrefix || (text.length() > 0 && text.charAt(0) != '0')) {
            number = prefix + text;
        }
        // Feed every digit to the formatter; the last result is the formatted number
        String n = "";
        char lastDigit = 0;
        int i = 0;
        int len = number.length();
        while (i < len) {
            char digit = number.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(digit)) {
                // The loop feeds each character one step late and the last one after it, so every
                // non-separator character reaches the formatter in order.
                if (lastDigit != 0) {
                    partial = this.formatter.inputDigit(lastDigit);
                } else {
                    partial = n;
                }
                n = partial;
                lastDigit = digit;
            }
            i++;
        }
        if (lastDigit != 0) {
            formatted = this.formatter.inputDigit(lastDigit);
        } else {
            formatted = n;
        }
        String result = formatted.trim();
        // Strip the country code prefix again
        if (alwaysPrefix || number.length() == 0 || number.charAt(0) != '0') {
            if (result.length() > prefix.length()) {
                // With countryCode 1 and a formatted "+1 212-555-0100", index 2 holds a space, so
                // the result becomes "212-555-0100".
                if (result.charAt(prefix.length()) == ' ') {
                    result = result.substring(prefix.length() + 1);
                } else {
                    result = result.substring(prefix.length());
                }
            } else {
                // A result no longer than the prefix, such as "+1" alone, leaves no number and
                // becomes empty.
                result = "";
            }
        }
        return !TextUtils.isEmpty(result) ? result : "";
    }

    @Override // android.text.TextWatcher
    public final synchronized void afterTextChanged(Editable text) {
        boolean separatorBefore;
        boolean hasText = false;
        // In manual mode nothing is formatted; the mode lasts only while the field has text, so
        // clearing the field returns to automatic formatting.
        if (this.manualEdit) {
            if (text.length() != 0) {
                hasText = true;
            }
            this.manualEdit = hasText;
            return;
        }
        if (this.suppressCallback) {
            return;
        }
        // The cursor position is read before the text is replaced; it decides whether the cursor
        // stays at the end or is mapped by digit count.
        int oldCursorPos = Selection.getSelectionEnd(text);
        boolean cursorAtEnd = oldCursorPos == text.length();
        String s = formatNumber(text);
        int cursorPos = oldCursorPos;
        if (!s.equals(text.toString())) {
            if (!cursorAtEnd) {
                // Keep the cursor behind the same number of digits as before
                int numberCountBeforeCursor = 0;
                // With "2125" and the cursor at 2, two characters are counted, and in a formatted
                // "212 5" the cursor lands at index 2.
                for (int i = 0; i < text.length() && i < oldCursorPos; i++) {
                    if (PhoneNumberUtils.isNonSeparator(text.charAt(i))) {
                        numberCountBeforeCursor++;
                    }
                }
                int numbersFound = 0;
                // At the end when the count is reached only after the last digit, where the loop
                // stops before it checks the count.
                cursorPos = s.length();
                int i2 = 0;
                while (true) {
                    if (i2 >= s.length()) {
                        break;
                    }
                    if (numbersFound == numberCountBeforeCursor) {
                        cursorPos = i2;
                        break;
                    } else {
                        if (PhoneNumberUtils.isNonSeparator(s.charAt(i2))) {
                            numbersFound++;
                        }
                        i2++;
                    }
                }
            } else {
                cursorPos = s.length();
            }
        }
        if (!cursorAtEnd) {
            while (true) {
                // Moves the cursor left past any separators just before it, such as a space or
                // dash, but never below index 1.
                separatorBefore = cursorPos - 1 > 0 && !PhoneNumberUtils.isNonSeparator(s.charAt(cursorPos - 1));
                if (!separatorBefore) {
                    break;
                } else {
                    cursorPos--;
                }
            }
        }
        try {
            // replace calls this watcher's callbacks again; the flag makes them return at once, so
            // the rewrite is neither reformatted nor taken as a manual edit.
            this.suppressCallback = true;
            text.replace(0, text.length(), s, 0, s.length());
            this.suppressCallback = false;
            this.lastEditable = text;
            Selection.setSelection(text, cursorPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // count is the number of characters about to be replaced; pure insertions have zero and
        // are skipped.
        if (this.suppressCallback || this.manualEdit || count <= 0) {
            return;
        }
        int i = start;
        while (i < start + count) {
            // Deleting only non-separator characters keeps automatic formatting; the first
            // separator found ends the scan.
            if (PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                i++;
            } else {
                if (!this.trackingEnabled) {
                    this.manualEdit = true;
                    this.formatter.clear();
                    return;
                }
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters just inserted; typing a separator yourself switches to
        // manual mode.
        if (this.suppressCallback || this.manualEdit || count <= 0) {
            return;
        }
        int i = start;
        while (i < start + count) {
            if (PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
                i++;
            } else {
                this.manualEdit = true;
                this.formatter.clear();
                return;
            }
        }
    }
}
