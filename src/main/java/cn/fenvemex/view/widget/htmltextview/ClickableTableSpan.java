/*
 * Clickable span holding a table's HTML string that callers set and read, with subclasses
 * supplying the click handling and newInstance.
 */
package cn.fenvemex.view.widget.htmltextview;

import android.text.style.ClickableSpan;

abstract public class ClickableTableSpan extends ClickableSpan{
	protected String tableHtml;
	
	public void setTableHtml(String tableHtml){
		this.tableHtml = tableHtml;
	}
	
	public String getTableHtml(){
		return this.tableHtml;
	}
	
	abstract public ClickableTableSpan newInstance();
}
