/*
 * Extends the multi-column list with a second header band holding one filter string per column,
 * and shows only the data rows that pass every active filter. filterColumns rebuilds the shared
 * isFiltered mask, with one flag per data row, and recomputes listSize as the number of rows still
 * shown. render, updateItem, mousePressed and mouseMoved all convert between on-screen row
 * positions and data row indices by counting the true flags in that mask. The setFilterList
 * methods refilter at once. render builds the mask itself while it is null, which is the state
 * after clear. A filter is either a '*' wildcard pattern, a '?' single-character pattern, or a
 * string the cell must equal exactly.
 */
package mivinix.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

public class JMultiFilteredColumnList extends JMultiColumnList implements MultiFilteredColumnListInterface {

    /**
     * One filter per column, drawn in the filter band; an empty string or FILTER_TEXT means the
     * column is not filtered.
     */
    String[] filterList = null;
    /**
     * Indexed by data row; true means the row passed every filter. It stays null until
     * filterColumns runs and is set back to null by clear.
     */
    public boolean[] isFiltered = null;
    /**
     * The owner passed to the three-argument constructor, kept with its filtered type; it supplies
     * the row count to filter and receives filter-cell clicks.
     */
    JMultiFilteredColumnListDataOwner mfcldo = null;
    /**
     * Hint shown in unfiltered filter cells; filterColumns treats it exactly like an empty filter.
     */
    public final static String FILTER_TEXT = "Edit filter text";
    /**
     * Data row index, not screen position, of the last clicked row; -1 when nothing is selected.
     */
    int rowSelected = -1;

    /**
     * filterList stays null here, so setFilterList(String[]) must supply the filters before
     * filtering or rendering.
     */
    public JMultiFilteredColumnList() {
        super();
    }

    public JMultiFilteredColumnList(String title[]) {
        super(title);
        initFilters(title.length);
    }

    public JMultiFilteredColumnList(String title[],
            JMultiFilteredColumnListDataOwner jdo,
            boolean sorted) {
        super(title, jdo, sorted);
        // Keeps the filtered view of the same owner the superclass stores, so filter callbacks and
        // the row count come from the object that also serves the cells.
        mfcldo = jdo;
        initFilters(title.length);
    }

    private void initFilters(int numberOfColumns) {
        filterList = new String[numberOfColumns];

        for (int col = 0; col < numberOfColumns; col++)
            filterList[col] = FILTER_TEXT;

    }

    /**
     * Starts with every row shown, then lets each active column filter clear the rows it rejects,
     * so a row survives only if all filters accept it. The row count comes from the owner's
     * getTagLockDataSize when an owner is set, otherwise from the current listSize.
     */
    public void filterColumns() {
        String currentValue = "";
        StringTokenizer strt = null;
        int lastIndex = 0;
        int dataSize = (mfcldo != null) ? mfcldo.getTagLockDataSize() : listSize;
        String[] excerpts = null;
        isFiltered = new boolean[dataSize];
        for (int k = 0; k < dataSize; k++)
            isFiltered[k] = true;

        for (int col = 0; col < filterList.length; col++) {
            // Empty filters are normalised back to the hint text so the filter band keeps showing
            // it.
            if (("".equals(filterList[col])) || (FILTER_TEXT.equals(filterList[col]))) {
                // No filter at this column, take no action.
                filterList[col] = FILTER_TEXT;
            } else if (filterList[col].indexOf("*") >= 0) {
                // The tokenizer drops the '*' signs and any empty tokens, so "ab**cd" yields the
                // excerpts "ab" and "cd". Whether the pattern is anchored at either end is read
                // later from filterList itself.
                strt = new StringTokenizer(filterList[col], "*");
                int tokenNo = strt.countTokens();
                excerpts = new String[tokenNo];
                for (int z = 0; z < tokenNo; z++) {
                    excerpts[z] = strt.nextToken();
                }

                for (int row = 0; row < dataSize; row++) {
                    currentValue = mcldo.getCellString(row, col);
                    if (currentValue == null)
                        currentValue = "";
                    int index = 0;
                    index = currentValue.indexOf(excerpts[0]);
                    // Without a leading '*', the first excerpt must start the cell. Only its first
                    // occurrence is tried: with the filter "a*c", the cell "abc" passes this test
                    // and the cell "bac" is dropped.
                    if ((index == -1) || ((index > 0) && (!filterList[col].startsWith("*")))) {
                        isFiltered[row] = false;
                        continue;
                    } else
                        index += excerpts[0].length();
                    // Middle excerpts must appear in order, each searched after the end of the
                    // previous match.
                    for (int in = 1; in < tokenNo - 1; in++) {
                        int it = currentValue.indexOf(excerpts[in], index);
                        if (it == -1) {
                            isFiltered[row] = false;
                            break;
                        } else {
                            index = it + excerpts[in].length();
                        }
                    }
                    // The last excerpt has to occur after the previous match unless it is the only
                    // excerpt; without a trailing asterisk the cell must end with it.
                    int from = (tokenNo > 1) ? index : 0;
                    // The last excerpt must occur at or after the end of the previous match.
                    // Without a trailing '*', the cell must also end with that excerpt, and the
                    // ending must not overlap earlier matched text. Tracing "ab*b": the cell "abb"
                    // leaves index at 2, finds "b" at 2 and ends with it, so it is kept; the cell
                    // "ab" finds no "b" from 2 on and is dropped.
                    if ((currentValue.indexOf(excerpts[tokenNo - 1], from) == -1)
                            || ((!filterList[col].endsWith("*"))
                                    && ((!currentValue.endsWith(excerpts[tokenNo - 1]))
                                            || (currentValue.length() - excerpts[tokenNo - 1].length() < from))))
                        isFiltered[row] = false;
                }
            } else if (filterList[col].indexOf("?") >= 0) {
                // With returnDelims set to true, the '?' signs come back as tokens, so "a?c"
                // yields "a", "?", "c". A pattern that starts with '?' begins at token 1 with
                // lastIndex 1, so that first '?' accounts for the first character.
                strt = new StringTokenizer(filterList[col], "?", true);
                int tokenCount = strt.countTokens();
                int firstIndex = 0;
                if (filterList[col].indexOf("?") == 0)
                    firstIndex = 1;
                excerpts = new String[tokenCount];
                for (int z = 0; z < tokenCount; z++)
                    excerpts[z] = strt.nextToken();
                for (int row = 0; row < dataSize; row++) {
                    currentValue = mcldo.getCellString(row, col);
                    if (currentValue == null)
                        currentValue = "";
                    lastIndex = firstIndex;
                    for (int in = firstIndex; in < tokenCount; in++) {
                        // Each question mark stands for one character and each excerpt must sit
                        // exactly at the expected position; a mismatch clears the row.
                        if ("?".equals(excerpts[in])) {
                            lastIndex++;
                        } else if (currentValue.startsWith(excerpts[in], lastIndex)) {
                            lastIndex += excerpts[in].length();
                        } else {
                            isFiltered[row] = false;
                            break;
                        }
                    }
                    // The pattern must consume the whole cell: "?b" accepts "ab" but rejects
                    // "abc", and "a?" rejects "a".
                    if (lastIndex != currentValue.length())
                        isFiltered[row] = false;
                }
            } else {
                // Exact match: a null cell never equals a non-empty filter, so such rows are
                // dropped.
                for (int row = 0; row < dataSize; row++) {
                    currentValue = mcldo.getCellString(row, col);
                    if (!filterList[col].equals(currentValue))
                        isFiltered[row] = false;
                }
            }
        }

        //Change listSize...
        listSize = 0;
        // listSize becomes the number of rows shown, which bounds scrolling and clicks from now
        // on.
        for (int row = 0; row < dataSize; row++)
            if (isFiltered[row]) {
                listSize++;
            }

        //Prepare for new rendering...
        top = 0;
        // The old selection points into the old mask, so both selection indices are cleared and
        // the view returns to the top.
        rowSelected = -1;
        sel = -1;
        updateScroll();
    }

    public int getRowSelected() {
        return rowSelected;
    }

    /**
     * One screen row less than the superclass allows, to make room for the filter band; zero while
     * no font metrics exist.
     */
    protected int rows() {
        if (fnm == null)
            return 0;
        return super.rows() - 1;
    }

    /**
     * Computes row as -1 plus the number of shown rows before index, or uses index unchanged when
     * no mask exists. It repaints only if isVisible accepts that value.
     */
    public synchronized void updateItem(int index) {
        int row = -1;
        if (isFiltered != null) {
            for (int k = 0; k < index; k++) {
                if (isFiltered[k])
                    row++;
            }
        } else
            row = index;
        if (isVisible(row))
            repaint();
    }

    public void clear() {
        super.clear();
        // Dropping the mask makes the next render refilter against the new data.
        isFiltered = null;
    }

    /**
     * Draws the title band, then the filter band, then the cells of each column. A data index
     * walks the mask past hidden rows while screen positions run from top to end.
     */
    void render() {
        Color clr = new Color(0, 0, 0);
        Color bClr = new Color(0, 0, 0);
        // ... used for color changes in a MCL deluxe mode...

        int fh = fnm.getHeight();
        int fd = fnm.getDescent();
        int fa = fnm.getAscent();

        if (isFiltered == null) {
            // Builds the mask on first paint or after clear, before any code below reads
            // isFiltered.
            filterColumns();
        }

        // end is the last screen position drawn, limited both by the rows that fit and by the
        // number of shown rows.
        int end = Math.min(top + rows() - 1, listSize - 1);

        //top part for the column header
        bg.setColor(Color.black);
        bg.drawLine(0, 0, width, 0);
        bg.drawLine(0, th - 1, width, th - 1);

        //now just draw the rest of the text
        bg.setColor(Color.white);
        bg.fillRect(0, th, width, height - th);

        //draw the selected row in light gray
        if ((sel >= top) && (sel <= end)) {
            bg.setColor(Color.lightGray);
            bg.fillRect(0, 2 * th + (sel + 1 - top) * fh, width, 2 * fh);
        }
        for (int i = 0; i < title.length; i++) {
            int cp = cpos[i];
            int cw = cpos[i + 1] - cp - 1; //column width ...
            //Draw column header
            bg.setColor(Color.lightGray);
            // The sorted column's header is drawn sunken while pushed is set, and raised
            // otherwise.
            if ((i == sortedColumn) && (pushed)) {
                bg.fill3DRect(cp, 1, cw, th - 1, false);
            } else {
                bg.fill3DRect(cp, 1, cw, th - 1, true);
            }
            int titleW = fnm.stringWidth(title[i]);
            // check if the title fits in the cell...
            String s = title[i];
            if (s.length() > 0) {
                // Cuts the title one character at a time until it fits the column with a 3-pixel
                // margin.
                while (s.length() > 0 && fnm.stringWidth(s) > cw - 3) {
                    s = s.substring(0, s.length() - 1);
                }
                //draw the string and then paint the sort-sign if needed
                bg.setColor(Color.black);
                bg.drawString(s, cpos[i] + 5, th - fd - 2);
            }
            //draw the sort-sign if needed
            if ((i == sortedColumn) && (titleW + sgw < cw - 18)) {
                // The sort sign is placed after the untrimmed title width and drawn only if title
                // and sign fit with 18 pixels to spare.
                setSortSign(sortedColumn, cpos[i] + 5 + titleW + 4, th - fd - 2, sgw, fa - 2);
            }
            //Draw filter region.
            bg.setColor(Color.lightGray);
            // The filter band occupies the second header strip, from th down to 2 * th.
            bg.fill3DRect(cp, th + 1, cw, th - 1, true);
            //Check if the filter text fits into the field...
            s = filterList[i];
            while ((s.length() > 0) && (fnm.stringWidth(s) > cw - 3)) {
                s = s.substring(0, s.length() - 1);
            }

            bg.setColor(Color.white);
            bg.drawString(s, cp + 1, 2 * th - fd - 2);

            //Draw right border of cell
            bg.setColor(Color.black);
            bg.drawLine(cp + cw, 0, cp + cw, height);

            //now draw all the strings in the cells
            if (mcldo != null) {
                //deluxe mode!!!

                int h = -2, curr = -1, cc = 0;
                // skip the filtered rows above the first visible one
                for (; h < top - 2; h++) {
                    // Runs top times, so curr ends on the data index of the last shown row above
                    // the window; with top 0 it stays at -1.
                    curr++;
                    while ((curr < isFiltered.length) && (!isFiltered[curr]))
                        curr++;
                    if (curr >= isFiltered.length)
                        break;
                }

                // Each pass moves curr to the next shown data row. h + 1 is that row's screen
                // position, so the first drawn row sits right under the filter band at y = 2 * th.
                for (int j = top; j <= end; j++) {
                    curr++;
                    while ((curr < isFiltered.length) && (!isFiltered[curr]))
                        curr++;
                    if (curr >= isFiltered.length)
                        break;
                    else
                        h++;
                    cc = 2 * th + (h + 1 - top) * fh;

                    //Take a color and fill the cell with that..
                    clr = mcldo.getCellColor(curr, i);
                    // The selected screen position is painted light gray instead of the owner's
                    // colour.
                    if ((h + 1) != sel) {
                        bg.setColor(clr);
                    } else
                        bg.setColor(Color.lightGray);
                    bg.fillRect(cp, cc, cw, fh);

                    //take color of font and draw string (object item toString called)
                    String str = mcldo.getCellString(curr, i);
                    if (str == null)
                        str = "";
                    bClr = mcldo.getTextColor(curr, i);
                    s = str;
                    // check if the string fits in the cell...
                    while (s.length() > 0 && fnm.stringWidth(s) > cw - 3) {
                        s = s.substring(0, s.length() - 1);
                    }
                    //draw the string
                    bg.setColor(bClr);
                    bg.drawString(s, cp + 1, cc + fh - fd);
                }
            } else {
                //normal mode
                int h = top - 1, curr = top - 1;
                for (int j = top; j <= end; j++) {
                    curr++;
                    //find null...
                    while ((curr < isFiltered.length) && (!isFiltered[curr])) {
                        curr++;
                    }
                    if (curr == isFiltered.length)
                        break;
                    h++;
                    // Without an owner, cells come from the per-column vectors and are indexed by
                    // data row.
                    s = (String) list[i].elementAt(curr);
                    // check if the string fits in the cell...
                    while ((s.length() > 0) && (fnm.stringWidth(s) > cw - 3)) {
                        s = s.substring(0, s.length() - 1);
                    }
                    //draw the string
                    bg.drawString(s, cp + 1, th + (j + 2 - top) * fh - fd);
                }
            }
        }
    }

    /**
     * A press near a column border starts a drag of that border. In the title band, it forwards
     * titleClick only when the list is already sorted. In the filter band, it forwards filterClick
     * to the owner. In the body, it maps the screen row to a data row and reports a single or
     * double click.
     */
    public void mousePressed(MouseEvent e) {
        int x = e.getX() - in.left;
        int y = e.getY() - in.top;
        coldrag = -1;
        for (int i = 1; i < title.length; i++) {
            // Borders are checked from index 1, so the left edge of the first column can never be
            // dragged.
            if (Math.abs(cpos[i] - x) < sizingArea) {
                coldrag = i;
                return;
            }
        }
        int fh = fnm.getHeight();
        int fd = fnm.getDescent();
        if (y < th) {
            if (mclo != null) {
                for (int i = 0; i < title.length; i++) {
                    if ((x > cpos[i]) && (x < cpos[i + 1])) {
                        if (sortedColumn != (-1)) {
                            mclo.titleClick(i);
                            sortedColumn = i;
                            pushed = true;
                        }
                        return;
                    }
                }
            }
        } else if (y < 2 * th + 1) {
            if (mfcldo != null) {
                for (int i = 0; i < title.length; i++) {
                    if ((x > cpos[i]) && (x < cpos[i + 1])) {
                        mfcldo.filterClick(i);
                        return;
                    }
                }
            }
        } else {
            if (x < width) {
                // Converts y to a screen position: with th 20, fh 15, fd 3 and top 0, a press at y
                // 60 gives (60 - 20 - 15 - 3) / 15 = 1.
                int row = (y - th - fh - fd) / fh + top;
                if ((row < listSize)) {
                    boolean dClick = false;
                    if (e.getClickCount() > 1) {
                        dClick = true;
                    }
                    int curr = -1;
                    int cnt = -1;
                    // Walks the mask until the row-th shown row is reached. If the mask runs out
                    // first, cnt stays below row and the press is ignored.
                    while ((cnt < row) && (curr < isFiltered.length - 1)) {
                        curr++;
                        if (isFiltered[curr])
                            cnt++;
                    }
                    if (cnt != row)
                        return;

                    // The stored selection uses data indices, while sel uses screen positions;
                    // render compares sel with screen positions.
                    rowSelected = curr;
                    //repaint the last/current element clicked
                    sel = row;
                    repaint();
                    if (mclo != null) {
                        if (dClick) {
                            mclo.doubleClick(this, curr);
                        } else {
                            mclo.singleClick(this, curr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing before font metrics exist, when column sizing is disabled, or while the owner
     * frame shows a wait cursor. Near a border it switches to the resize cursor, with
     * _resizeCursorIsOn preventing repeated setCursor calls. Elsewhere it restores the default
     * cursor and sets the tooltip of the cell under the pointer.
     */
    public void mouseMoved(MouseEvent e) {
        if (fnm == null)
            return;

        if (!fieldSizingAllowed)
            return;

        int x = e.getX() - in.left;
        int y = e.getY() - in.top;

        if (ownerFrame != null) {
            if (ownerFrame.getCursor().getType() != Cursor.WAIT_CURSOR) {
                for (int i = 1; i < title.length; i++) {
                    if (Math.abs(cpos[i] - x) < sizingArea) {
                        if (_resizeCursorIsOn)
                            return;

                        _resizeCursorIsOn = true;
                        ownerFrame.setCursor(resizeCursor);

                        return;
                    }
                }

                if (_resizeCursorIsOn) {
                    _resizeCursorIsOn = false;
                    ownerFrame.setCursor(defaultCursor);
                }

                // Show the tooltip text of the cell under the mouse
                for (int col = title.length; col >= 0; col--) {
                    // Scanning from the right, the first border left of x gives the column under
                    // the pointer; cpos has title.length + 1 entries.
                    if (cpos[col] < x) {
                        // Body rows start at 2 * th here, below both header bands.
                        int row = (y - 2 * th) / fnm.getHeight() + top;
                        int curr = -1;
                        int cnt = -1;
                        while ((cnt < row) && (curr < isFiltered.length - 1)) {
                            curr++;
                            if (isFiltered[curr])
                                cnt++;
                        }
                        if ((cnt != row) || (curr < 0))
                            return;
                        String text = mcldo.getToolTipString(curr, col);
                        //Only set the text if there's text to set
                        if (text != null && !text.equals("")) {
                            // A null or empty tooltip leaves the previous tooltip text in place.
                            setToolTipText(text);
                        }
                        return;
                    }
                }
            }
        }
    }

    public String getFilterList(int index) {
        return filterList[index];
    }

    /**
     * Returns the live array: edits made through it change the filters but do not refilter until
     * filterColumns runs.
     */
    public String[] getFilterList() {
        return filterList;
    }

    /**
     * Replaces one column's filter and refilters at once, which also clears the selection.
     */
    public void setFilterList(int index, String filter_list) {
        filterList[index] = filter_list;
        filterColumns();
    }

    /**
     * The array is adopted, not copied, and needs one entry per column, since render reads
     * filterList[i] for every title.
     */
    public void setFilterList(String[] filter_list) {
        filterList = filter_list;
        filterColumns();
    }

}
