/*
 * Drives a three-bar password strength meter from an edited text field and offers static
 * password-policy checks. After each edit, afterTextChanged scores the text with calculateStrength
 * and colours the three bars: all grey when empty, then one, two or three bars lit for levels 1, 2
 * and 3. The score combines length, letter case, digit count and symbol count into a number that
 * is cut into those three levels. The static helpers do not use any watcher instance: one checks
 * that at least three character classes appear, the other enforces a length of 6 to 16 with a
 * higher minimum for all-digit input.
 */
package com.zenmetec.app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

import org.apache.commons.lang3.StringUtils;

public class PasswordStrengthWatcher implements TextWatcher {
	
	/**
	 * The three meter bars, lit left to right as strength rises; all three must be non-null
	 * because every edit recolours them.
	 */
	private TextView barOne, barTwo, barThree;
	
	public PasswordStrengthWatcher(TextView barOne, TextView barTwo, TextView barThree) {
		this.barOne = barOne;
		this.barTwo = barTwo;
		this.barThree = barThree;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String pwd = s.toString();
        if (pwd == null || pwd.length() == 0) {
            barOne.setBackgroundResource(R.color.color_pwd_grey);
            barTwo.setBackgroundResource(R.color.color_pwd_grey);
            barThree.setBackgroundResource(R.color.color_pwd_grey);
        } else {
            // Levels build on each other: each higher level keeps the colours of the lower bars
            // and lights one more.
            if (calculateStrength(pwd) == 1) {
                barOne.setBackgroundResource(R.color.color_pwd_weak);
                barTwo.setBackgroundResource(R.color.color_pwd_grey);
                barThree.setBackgroundResource(R.color.color_pwd_grey);
            } else if (calculateStrength(pwd) == 2) {
                barOne.setBackgroundResource(R.color.color_pwd_weak);
                barTwo.setBackgroundResource(R.color.color_pwd_middle);
                barThree.setBackgroundResource(R.color.color_pwd_grey);
            } else if (calculateStrength(pwd) == 3) {
    			barOne.setBackgroundResource(R.color.color_pwd_weak);
                barTwo.setBackgroundResource(R.color.color_pwd_middle);
                barThree.setBackgroundResource(R.color.color_pwd_strong);
            }
        }
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	/** 
     * 功能：判断当前密码为弱密码、中等强度密码、强密码  
     *  
     * @return 1代表弱密码 ，2代表中等强度密码，3强密码 
     */  
    private int calculateStrength(String pwd) {  
        // Length sets the base: under 8 characters gives 5, 8 to 10 keeps 10, and over 10 gives
        // 15. Example "abc123!!xyz" (11 chars): 15, lowercase only +10, three digits +20, two
        // symbols +25, all three kinds +5 = 75, level 3.
        int score = 10;  
        boolean letter = false;  
        boolean digit = false;  
        boolean symbol = false;  
        
        /*** length 长度 */  
        if (pwd.length() == 0) {  
            score = 0;  
        } else if (pwd.length() < 8 && pwd.length() > 0) {  
            score = 5;  
        } else if (pwd.length() > 10)  
            score = 15;  

        /*** letters 字母 */  
        if (!pwd.matches(".*?[A-Z]+.*?") && !pwd.matches(".*?[a-z]+.*?")) {  
            score += 0;  
        } else if (pwd.matches(".*?[A-Z]+.*?") && pwd.matches(".*?[a-z]+.*?")) {  
            score += 20;  
            letter = true;  
        } else {  
            score += 10;  
            letter = true;  
        }  
        
        // One or two digits add nothing to the score but still set digit for the all-kinds bonus.
        int numDigits = 0;//数字个数  
        for (int i = 0; i < pwd.length(); i++) {  
            if (pwd.charAt(i) <= '9' && pwd.charAt(i) >= '0') {  
                numDigits++;// 累加数字  
                digit = true;  
            }  
        }  
        if (numDigits == 0)  
            score += 0;  
        else if (numDigits > 2) {  
            score += 20;  
        }  
        //特殊字符  
        int numSymbols = 0;  
        for (int i = 0; i < pwd.length(); i++) {  
            // Any character outside ASCII letters and digits counts as a symbol, including spaces
            // and non-ASCII letters.
            if (!((pwd.charAt(i) >= '0' && pwd.charAt(i) <= '9'  
                    || (pwd.charAt(i) >= 'A' && pwd.charAt(i) <= 'Z') || (pwd  
                    .charAt(i) >= 'a' && pwd.charAt(i) <= 'z')))) {// 累加特殊字符  
                numSymbols++;  
            }  
  
        }  
        if (numSymbols > 1) {  
            score += 25;  
            symbol = true;  
        } else if (numSymbols == 0) {  
            score += 0;  
        } else {  
            score += 10;  
            symbol = true;  
        }  
  
        /** 三种密码类型都存在； */  
        if (letter && digit && symbol)  
            score += 5;  
  
  
        int level = 1;  
        // Cut-offs: up to 33 is level 1, 34 to 50 is level 2, above 50 is level 3. For example,
        // "Abcdefgh12" scores 10 + 20 = 30, which is level 1.
        if (score > 33) {  
            level = 2;  
        }  
        if (score > 50)  
            level = 3;  
  
        return level;  
    }  
    
    
    /** 
     * 密码至少含有其中三种字符：数字、小写字母、大写字母、其他字符 
     */
    public static boolean hasThreeCharTypes(String pwd) {  
        // Counts distinct classes among digits, uppercase, lowercase and everything else; each
        // flag keeps a class from being counted twice, so "aA1" gives 3 and "aaaa" gives 1.
        char[] chars = pwd.toCharArray();  
        boolean flag, flag1, flag2, flag3;  
        int abc = 0;  
        flag = flag1 = flag2 = flag3 = true;  
                  
        for (int i = 0; i < chars.length; i++) {  
  
            if (chars[i] >= 48 && chars[i] <= 57) {  
                if (flag) {  
                    abc++;  
                    flag = false;  
                }  
            } else if (chars[i] >= 65 && chars[i] <= 90) {  
                if (flag1) {  
                    abc++;  
                    flag1 = false;  
                }  
            } else if (chars[i] >= 97 && chars[i] <= 122) {  
  
                if (flag2) {  
                    abc++;  
                    flag2 = false;  
                }  
  
            }else {  
                if (flag3) {  
                    abc++;  
                    flag3 = false;  
                }  
            }  
        }  
  
        return abc >= 3;  
    }  
    
    /**< 密码强度验证 <br/>密码长度6~16，纯数字时至少9位 */
    public static boolean isValidPassword(String pwd){
    	if(StringUtils.isEmpty(pwd))return false;
    	if((pwd.length()<6)||(pwd.length()>16)){
    		return false;
    	}
    	char[] chars = pwd.toCharArray();
        boolean digit = false;
        // The flag becomes true at the first character outside '0'-'9', so it marks a password
        // that is not purely digits; "12345678" is rejected, while "123456789" and "abc123" pass.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < 48 || chars[i] > 57) {  
            	digit = true;
            	break;
            }
        }
        if(!digit && pwd.length()<9){
        	return false;
        }
    	return true;
    }
    
}
