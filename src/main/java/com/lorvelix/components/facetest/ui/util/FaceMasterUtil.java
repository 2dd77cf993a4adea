/*
 * Classifies four facial features from a flat landmark array into fixed result records, and picks
 * random profile entries. GetRandomOrganType chooses which two feature types to score.
 * getOrganModal sends each type to its own classifier, which reads landmarks through getPoint,
 * measures them with getPointLength and compares ratios, angles or offsets against fixed
 * thresholds. Each classifier returns a new OrganModal whose score also sets a progress fraction.
 * getRandomHelper separately builds a HelperModal from a drawable resource and text, chosen at
 * random and by the gender argument.
 */
package com.lorvelix.components.facetest.ui.util;

import android.graphics.PointF;

import com.lorvelix.qdapp.R;

public class FaceMasterUtil {

    /**
     * Values 1 to 4 are what getOrganModal accepts as organType and what GetRandomOrganType
     * returns in pairs.
     */
    public static final int ORGAN_TYPE_BROW = 1;
    public static final int ORGAN_TYPE_EYE = 2;
    public static final int ORGAN_TYPE_NOSE = 3;
    public static final int ORGAN_TYPE_MOUSE = 4;

    // 随机原始组合鉴定器官
    public static int[] GetRandomOrganType(){
        // The first slot is eye or brow and the second is nose or mouth, each decided by its own
        // Math.random draw, so the pair always holds one upper and one lower feature.
        int left = 0, right = 0;
        if (Math.random() >= 0.5){
            left = ORGAN_TYPE_EYE;
        }else{
            left = ORGAN_TYPE_BROW;
        }

        if (Math.random() > 0.5){
            right = ORGAN_TYPE_NOSE;
        }else{
            right = ORGAN_TYPE_MOUSE;
        }

        if (left == right) // 如果两种鉴定器官一致
        {
            return new int[]{ORGAN_TYPE_EYE, ORGAN_TYPE_MOUSE}; // 直接启用原始的组合
        }
        return new int[]{left,right};
    }

    /**
     * Any organType other than the four constants leaves modal null, so callers must check the
     * result before using it.
     */
    public static OrganModal getOrganModal(float[] points, int organType){
        OrganModal modal = null;
        switch (organType){
            case ORGAN_TYPE_BROW :
                modal =  getBrowModal(points);
                break;
            case ORGAN_TYPE_EYE :
                modal = getEyeModal(points);
                break;
            case ORGAN_TYPE_NOSE :
                modal = getNoseModal(points);
                break;
            case ORGAN_TYPE_MOUSE :
                modal = getMouthModal(points);
                break;
        }

        return modal;
    }

    public static OrganModal getBrowModal(float[] points){

        float middle = getPoint(points, 33).x;

        // Sides of the triangle formed by landmarks 34, 33 and 35; the law of cosines below turns
        // them into the angle at 33.
        float leftToMiddleWide = getPointLength(getPoint(points, 34), getPoint(points, 33));
        float middleToRightWide = getPointLength(getPoint(points, 33), getPoint(points, 35));
        float leftToRightWide = getPointLength(getPoint(points, 34), getPoint(points, 35));

        // If two landmarks coincide the divisor is zero and acos yields NaN; every comparison with
        // NaN is false, so control falls to the else branch.
        float middleAngle = (float) Math.toDegrees(Math.acos((leftToMiddleWide * leftToMiddleWide + middleToRightWide * middleToRightWide - leftToRightWide * leftToRightWide )/(2 * leftToMiddleWide * middleToRightWide)));  // 33 号点处的夹角


        // An angle strictly between 160 and 180 means the three landmarks lie nearly on one line;
        // for example 170 degrees returns the score 3 entry.
        if (middleAngle<180 && middleAngle>160){
            return new OrganModal("剑眉","土豪的象征","朋友，外面停的那一排玛莎拉蒂都是你的吧？",3,"你拥有一双象征土豪的剑眉"); //剑眉
        }else{
            float eyeBallMiddleX = getPoint(points, 37).x;
            float eyeBlallMiddleY = getPoint(points, 67).y;
            float axis = getPointLength(getPoint(points, 37), getPoint(points, 67));
            // Divides the horizontal gap between landmarks 37 and 33 by the 37 to 67 distance; for
            // example a gap of 55 over an axis of 5 gives 11, above 10. A zero axis makes the
            // quotient infinite, which passes, unless the gap is also zero, which gives NaN and
            // fails.
            if (Math.abs((eyeBallMiddleX - middle) / axis) > 10){
                return new OrganModal("游龙眉","多为梦想家","改变世界的重任，舍你其谁！",1,"你拥有一双梦想家的游龙眉");  // 游龙眉
            }else if (Math.abs(getPoint(points, 33).y - eyeBlallMiddleY) < 5){
                return new OrganModal("新月眉", "高颜值的代表","颜值这么高，分我一点好不好？",0,"你拥有一双高颜值的新月眉");  // 新月眉
            }else{
                return new OrganModal("柳叶眉","颇有国际范","上次的米兰时装周，坐在我旁边的是你吗？",2,"你拥有一双颇有国际范的柳叶眉"); // 柳叶眉 2
            }
        }

    }

    public static OrganModal getEyeModal(float[] points){
        // Eye width runs from landmark 52 to 55 and eye height from 72 to 73.
        float eyeWide = getPointLength(getPoint(points, 52), getPoint(points, 55));
        float eyeHeight = getPointLength(getPoint(points, 72),getPoint(points, 73));

        // For example width 30 over height 20 gives 1.5, below 2; width 60 over height 10 gives 6,
        // above 5; ratios from 2 to 5 inclusive go on to the corner test.
        if (eyeWide/eyeHeight < 2){
            return new OrganModal("杏眼","好奇宝宝","好奇害死猫，可谁叫你是个宝宝～",0,"你拥有一双好奇宝宝的杏眼");  // 杏眼 0
        }else if (eyeWide / eyeHeight > 5){
            return new OrganModal("虎眼","天生领导范","报告领导，这3千红包怎么处理",2,"你拥有一双天生领导范的虎眼"); // 虎眼 2
        }else{
            // A vertical difference of more than 5 raw units between the eye corners 52 and 55
            // picks score 3; otherwise score 1.
            if (Math.abs(getPoint(points, 52).y-getPoint(points,55).y)>5) {
                return new OrganModal("桃花眼", "万里挑一的万人迷", "大老远就看到你了，这魅力都带光的", 3, "你拥有一双万里挑一的万人迷的桃花眼");  // 桃花眼 3
            }else{
                return new OrganModal("玄武眼", "实力派影帝","说句实话，中国电影的未来还得看你", 1,"你拥有一双实力派影帝的玄武眼");  // 玄武眼 1
            }
        }

    }

    public static OrganModal getNoseModal(float[] points){
        // Nose width spans landmarks 44 to 49 and height spans 82 to 83.
        float noseWide = getPointLength(getPoint(points, 44), getPoint(points , 49));
        float noseHeight = getPointLength(getPoint(points, 82), getPoint(points, 83));


        // For example height 21 over width 30 gives 0.7, which is neither above 0.7 nor below 0.4,
        // so it reaches the random split.
        if (noseHeight / noseWide > 0.7){  // 如果鼻子的高宽比>0.7
            return new OrganModal("努比亚鼻","具有正义感","和孤独相伴相随，与邪恶不共戴天",3,"你拥有一只具有正义感的努比亚鼻");  // 努比亚鼻 3
        }else if (noseHeight / noseWide < 0.4){
            return new OrganModal("鹰鼻","潜力股", "请问，我可以投资你吗，一辈子的那种？＃害羞", 2, "你拥有一只潜力股的鹰鼻");  // 鹰鼻 2
        }else if (Math.random() <=0.25){
            return new OrganModal("希腊鼻","霸道总裁专属","给你两个选择，爱我还是爱我？",1,"你拥有一只霸道总裁专属的希腊鼻");  // 霸道总裁鼻 1
        }else{
            return new OrganModal("腾龙鼻","属浪漫派","像你这么浪漫的人，追求者一定很多吧？",1,"你拥有一只浪漫派的腾龙鼻");  // 浪漫鼻 1
        }
    }

    public static OrganModal getMouthModal(float[] points){
        // Landmarks 84, 90 and 102 form a triangle; the law of cosines gives the angle at 102,
        // opposite the side from 84 to 90.
        float mouseLeftWide = getPointLength(getPoint(points, 84),getPoint(points, 90));
        float mouseRightWide = getPointLength(getPoint(points, 87), getPoint(points, 93));
        float lowLipHight = getPointLength(getPoint(points, 102), getPoint(points, 90));
        float upLipHeight = getPointLength(getPoint(points, 102), getPoint(points, 84));

        float mouseUpAngle = (float) Math.toDegrees(Math.acos(((lowLipHight)*(lowLipHight) + (upLipHeight)*(upLipHeight) - (mouseLeftWide)*(mouseLeftWide))/(2*lowLipHight*upLipHeight))); // 嘴角上部分弧度
        // The width ratio is tested first, so a ratio above 0.7 wins whatever the angle is.
        if (mouseRightWide / mouseLeftWide > 0.7){
            return new OrganModal("樱桃嘴","艺术家气息","巴赫的耳朵，莫扎特的才华，梵高的手，你的嘴",3,"你拥有一张具有艺术家气息的樱桃嘴"); // 樱桃嘴 3
        }else if (mouseUpAngle > 140 && mouseUpAngle < 160 && getPoint(points, 84).y < getPoint(points, 102).y){
            return new OrganModal("仰月嘴","高情商嘴形","不知道为什么，总觉得你值得依靠",2,"你拥有一张高情商的仰月嘴"); // 仰月嘴 2
        }else if (mouseUpAngle > 140 && mouseUpAngle < 160 && getPoint(points, 84).y > getPoint(points, 102).y){
            return new OrganModal("伏月嘴","绝对偶像派","啊啊啊啊啊啊啊！（见到偶像你还指望我说什么？）",0,"你有一张绝对偶像派的伏月嘴"); // 伏月嘴 0
        }else{
            return new OrganModal("海螺嘴","文艺青年标配","大明湖畔的夏雨荷原来在这里！",1,"你拥有一张文艺青年标配的海螺嘴");
        }
    }

    /**
     * Landmarks are stored as interleaved x,y pairs, so landmark i reads elements 2i and 2i+1;
     * landmark 33 reads indexes 66 and 67. The highest landmark used is 102, so the classifiers
     * need at least 206 floats or they throw ArrayIndexOutOfBoundsException.
     */
    public static PointF getPoint(float[] points, int i){
        return new PointF(points[i*2],points[i*2+1]);
    }
    /**
     * Euclidean distance; for example (0,0) to (3,4) gives 5.
     */
    public static float getPointLength(PointF startPoint, PointF endPoint){
        return (float) Math.sqrt((startPoint.x - endPoint.x)*(startPoint.x - endPoint.x) + (startPoint.y - endPoint.y)*(startPoint.y - endPoint.y));
    }

    /**
     * Result record for one classified feature; scoreProgress is derived from score in the
     * constructor and in setScore, using the same table.
     */
    public static class OrganModal{
        private String name;
        private String describeTitle;
        private String describeContent;
        private float score;
        /**
         * Derived from score: 0 gives 1/5, 1 gives 1/3, 2 gives 3/5, 3 gives 6/7. Score is cast to
         * int first, so 2.9 maps like 2; any other value leaves it at 0 in the constructor.
         */
        private float scoreProgress;
        private String shortName;
        public OrganModal(String name, String describeTitle, String describeContent, float score, String shortName) {
            this.name = name;
            this.describeTitle = describeTitle;
            this.describeContent = describeContent;
            this.score = score;
            this.shortName = shortName;
            switch ((int)score){
                case 0: this.scoreProgress = (float)1/(float)5;
                    break;
                case 1: this.scoreProgress = (float)1/(float)3;
                    break;
                case 2: this.scoreProgress = (float)3/(float)5;
                    break;
                case 3: this.scoreProgress = (float)6/(float)7;
                    break;
            }
        }

        public float getScoreProgress(){
            return scoreProgress;
        }

        /**
         * Sets the fraction directly, so it may no longer match score until setScore runs again.
         */
        public void setScoreProgress(float scoreProgress){
            this.scoreProgress = scoreProgress;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getScore() {
            return score;
        }

        /**
         * For a score outside 0 to 3 the switch matches nothing and the previous progress is kept.
         */
        public void setScore(float score) {
            this.score = score;
            switch ((int)score){
                case 0: this.scoreProgress = (float)1/(float)5;
                    break;
                case 1: this.scoreProgress = (float)1/(float)3;
                    break;
                case 2: this.scoreProgress = (float)3/(float)5;
                    break;
                case 3: this.scoreProgress = (float)6/(float)7;
                    break;
            }
        }

        public String getDescribeContent() {
            return describeContent;
        }

        public void setDescribeContent(String describeContent) {
            this.describeContent = describeContent;
        }

        public String getDescribeTitle() {
            return describeTitle;
        }

        public void setDescribeTitle(String describeTitle) {
            this.describeTitle = describeTitle;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }

    /**
     * Profile record holding a drawable resource id, a display name, combined age and place text,
     * and a gender code.
     */
    public static class HelperModal
    {
        private int mHeaderImgId;
        private String mName;
        private String mAgeAndAddress; // 23上海
        private String mGender; // 性别

        public HelperModal(int headerImgId, String name,String ageAndAddress, String gender) {
            mHeaderImgId = headerImgId;
            mName = name;
            mAgeAndAddress = ageAndAddress;
            mGender = gender;
        }

        public int getmHeaderImgId() {
            return mHeaderImgId;
        }

        public void setmHeaderImgId(int mHeaderImgId) {
            this.mHeaderImgId = mHeaderImgId;
        }

        public String getmName() {
            return mName;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }

        public String getmAgeAndAddress() {
            return mAgeAndAddress;
        }

        public void setmAgeAndAddress(String mAgeAndAddress) {
            this.mAgeAndAddress = mAgeAndAddress;
        }

        public String getGender() {
            return mGender;
        }

        public void setGender(String mGender) {
            this.mGender = mGender;
        }
    }


    /**
     * The index is (int)(Math.random() * 6), which runs from 0 to 5 because Math.random stays
     * below 1, so every draw matches a case and the result is not null. Gender "f" picks the entry
     * tagged "m"; any other value picks the entry tagged "f". A null gender throws
     * NullPointerException from equals.
     */
    public static HelperModal getRandomHelper(String gender){
        // Only the length of this array is used, as the range of the random index.
        int[] array = {0,1,2,3,4,5};
        HelperModal randomHelper = null;
        switch ((int)(Math.random() * array.length)){
            case 0:
                if (gender.equals("f")){
                    randomHelper = new HelperModal(R.drawable.pop_add_img_male1,"DJ小樊","24 成都","m"); //DJ小樊
                }else{
                    randomHelper = new HelperModal(R.drawable.pop_add_img_female1,"童颜菲","20 加拿大","f"); // 童颜菲
                }

                break;
            case 1:
                if (gender.equals("f")){
                    randomHelper = new HelperModal(R.drawable.pop_add_img_male2,"CHEN","24 珠海","m");
                }else{
                    randomHelper = new HelperModal(R.drawable.pop_add_img_female2,"Kiko","23 香港","f"); //Kiko
                }

                break;
            case 2:
                if (gender.equals("f")){
                    randomHelper = new HelperModal(R.drawable.pop_add_img_male3,"白龙马上","23 上海","m"); //白龙马上
                }else{
                    randomHelper = new HelperModal(R.drawable.pop_add_img_female3,"虫虫","20 丽江","f"); // 虫虫
                }

                break;
            case 3:
                if (gender.equals("f")){
                    randomHelper = new HelperModal(R.drawable.pop_add_img_male4,"Ying汉","20 新加坡","m"); // Ying汉
                }else{
                    randomHelper = new HelperModal(R.drawable.pop_add_img_female4,"Siao蛮腰","22 三亚","f");// Siao蛮腰
                }

                break;
            case 4:
                if (gender.equals("f")){
                    randomHelper = new HelperModal(R.drawable.pop_add_img_male5,"糖葫芦娃","23 北京","m");
                }else{
                    randomHelper = new HelperModal(R.drawable.pop_add_img_female5,"SaSa","19 成都","f");// SaSa
                }

                break;
            case 5:
                if (gender.equals("f")){
                    randomHelper = new HelperModal(R.drawable.pop_add_img_male6,"E欧巴","20 韩国","m");
                }else{
                    randomHelper = new HelperModal(R.drawable.pop_add_img_female6,"傲娇小蜗牛","21 重庆","f");// 傲娇小蜗牛
                }

                break;
        }

        return randomHelper;
    }

}
