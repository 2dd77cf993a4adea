/*
 * Orders ContactPerson objects by name for the adapter's sectioned list. Empty names sort first.
 * Otherwise both names are split into pinyin tokens and compared token by token, using the
 * upper-cased full spelling for type-2 tokens and the upper-cased initial for other types. A
 * type-1 token whose first character is not special sorts after any other kind of token at the
 * same index. If every shared token ties, the name with fewer tokens comes first.
 */
package com.lorvelix.ui.adapter;

import android.text.TextUtils;

import com.lorvelix.entity.ContactPerson;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.PinyinHelper;
import com.lorvelix.utils.PinyinHelper.PinyinToken;

import java.util.ArrayList;
import java.util.Comparator;

class ContactComparator implements Comparator {
    final ContactListAdapter adapter;

    ContactComparator(ContactListAdapter contactlistadapter)
    {
        adapter = contactlistadapter;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByName((ContactPerson)obj, (ContactPerson)obj1);
    }

    public int compareByName(ContactPerson person1, ContactPerson person2)
    {

        String NameA = person1.name;
        String NameB = person2.name;

        // Two empty names compare as equal (0), so both stay at the front of the sorted list.
        if(TextUtils.isEmpty(NameA) && !TextUtils.isEmpty(NameB)){
            return -1;
        }else if(!TextUtils.isEmpty(NameA) && TextUtils.isEmpty(NameB)){
            return 1;
        }else if(TextUtils.isEmpty(NameA) && TextUtils.isEmpty(NameB)){
            return 0;
        }

        ArrayList<PinyinToken> pinyinTokensA = PinyinHelper.getInstance().toTokens(NameA);
        ArrayList<PinyinToken> pinyinTokensB = PinyinHelper.getInstance().toTokens(NameB);

        int lengthMin = Math.min(pinyinTokensA.size(), pinyinTokensB.size());
        for(int i=0;i<lengthMin;i++){
            String a;
            if(pinyinTokensA.get(i).type==2){
                a = pinyinTokensA.get(i).full.toUpperCase();
            }else{
                a = pinyinTokensA.get(i).initial.toUpperCase();
            }
            String b;
            if(pinyinTokensB.get(i).type==2){
                b = pinyinTokensB.get(i).full.toUpperCase();
            }else{
                b = pinyinTokensB.get(i).initial.toUpperCase();
            }
            // An empty token string skips the type rules and goes straight to the plain string
            // comparison below.
            if(a==null || b==null || a.length()<=0 || b.length()<=0){
            }else if(pinyinTokensA.get(i).type==1 && !CharUtils.isSpecial(a.charAt(0))
                    && pinyinTokensB.get(i).type==1 && !CharUtils.isSpecial(b.charAt(0))){
                // When both tokens are type 1 with ordinary first characters, their text decides;
                // for example "B" against "C" gives a negative result.
                return a.compareTo(b);
            }else if(pinyinTokensA.get(i).type==1 && !CharUtils.isSpecial(a.charAt(0))){
                // Only A's token is type 1 and ordinary, so A sorts after B at this token.
                return 1;
            }else if(pinyinTokensB.get(i).type==1 && !CharUtils.isSpecial(b.charAt(0))){
                return  -1;
            }
            // Mixed or special tokens fall back to plain text order; equal text moves on to the
            // next token.
            if(a.compareTo(b)!=0){
                return a.compareTo(b);
            }
        }

        // All shared tokens matched, so the shorter name wins; for example 1 token against 2
        // tokens returns -1.
        if(pinyinTokensA.size()<pinyinTokensB.size()){
            return -1;
        }else if(pinyinTokensA.size()>pinyinTokensB.size()){
            return 1;
        }

        return 0;
	}
}
