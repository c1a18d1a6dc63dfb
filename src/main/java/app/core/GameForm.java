package app.core;

import java.util.Random;

import app.game.GameManager;

import ralrarex.android.ui.Controller;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;

/**
 * The game: its state (static fields shared by every screen), its rules and its drawing helpers; a type-2 form
 * created by GameManager and shown when a game starts.
 */
public class GameForm extends BaseForm {
    public static int abroadFlag;
    public static String[] abroadNames = blank(256);
    public static int abroadStage;
    public static int abroadStudentIndex;
    public static int abroadType;
    public static int[] achievementFlags = new int[256];
    public static int actionCounter;
    public static int[] actionCounts = new int[256];
    public static int actionIndex;
    public static byte[] actionItemIds = new byte[256];
    public static int activeCount;
    public static int[] activeSubjects = new int[256];
    public static int[] activityIds = new int[256];
    public static int[] actorFlagD = new int[256];
    public static int[] actorFriends = new int[256];
    public static int[] actorGroup = new int[256];
    public static int[] actorLocked = new int[256];
    public static int[] actorMoney = new int[256];
    public static int[] actorPhase = new int[256];
    public static int[] actorSeat = new int[256];
    public static int[] actorSex = new int[256];
    public static int[][] actorSkills = new int[256][32];
    public static int advisorIndex;
    public static String[] advisorNames = blank(256);
    public static int[][] affinityTable = new int[256][32];
    public static int afterTalkAction;
    public static Image altBackdrop;
    public static int anchorRow;
    public static int animFrame;
    public static int[] animRootA = new int[256];
    public static int[] animRootB = new int[256];
    public static int[] animSetExtra = new int[256];
    public static int[] animSetFlag = new int[256];
    public static int[] animSetKindC = new int[256];
    public static int[][] animSetSubA = new int[256][32];
    public static int[][] animSetSubB = new int[256][32];
    public static int animTick;
    public static int archiveStamp;
    public static int[] areaStatus = new int[256];
    public static int[] armorOf = new int[256];
    public static int[] attackPower = new int[256];
    public static int[] attendance = new int[256];
    public static int[] auraTurns = new int[256];
    public static Image bannerImage;
    public static int bannerTick;
    public static int baseAverage;
    public static int[][] baseStats = new int[256][32];
    public static int[] baseValues = new int[256];
    public static int[] bestIncome2 = new int[256];
    public static int[] bestRanks = new int[256];
    public static int[] bodyGender = new int[256];
    public static int[] bodyRole = new int[256];
    public static int bodyShape;
    public static int[] bonusA = new int[256];
    public static int bonusBlue;
    public static int bonusFlag;
    public static int bonusLevel;
    public static int bonusRed;
    public static int bonusReturnScreen;
    public static Image bootImage;
    public static int bossId;
    public static int[] bufferB = new int[256];
    public static int[] buildCounts = new int[256];
    public static int[] buildingClass = new int[256];
    public static int buildingCount;
    public static int[] buildingFacility = new int[256];
    public static int[] buildingShapes = new int[256];
    public static int[] buildingShown = new int[256];
    public static int[] buildingState = new int[256];
    public static int[] buildingTiers = new int[256];
    public static int[] buildingValues = new int[256];
    public static int[] buildingX = new int[256];
    public static int[] buildingY = new int[256];
    public static int[] builtCounts = new int[256];
    public static Image[] buttonImages = new Image[4];
    public static int cameraDelay;
    public static int cameraFromX;
    public static int cameraFromY;
    public static int[] cameraKeyB = new int[256];
    public static int cameraMoving;
    public static int cameraToX;
    public static int cameraToY;
    public static int cameraX;
    public static int cameraY;
    public static int candidateCount;
    public static int[] candidateIds = new int[256];
    public static int candidatePick;
    public static int[] candidates = new int[256];
    public static Image cardImage0;
    public static Image cardImage4;
    public static int[] careerChoice = new int[256];
    public static int careerCount;
    public static int[] careerFixed = new int[256];
    public static int[] careerFlags = new int[256];
    public static String[] careerNames = blank(256);
    public static int[] careerPassCount = new int[256];
    public static int[] careerSalaries = new int[256];
    public static int careerTarget;
    public static int[] careerTier = new int[256];
    public static int[] careerUnlock = new int[256];
    /**
     * The careers (screens 21, 37, 49): four, open (careerUnlock 2) at tier 0; flag 1 further study, 2 a job; the yearly
     * salary each brings, in units of 10,000 (万). A student who passes the exam keeps the career chosen; one who fails
     * takes defaultCareers[1], career 0.
     */
    static {
        careerCount = 4;
        for (int i = 0; i < careerCount; i++) {
            careerFlags[i] = i < 2 ? 1 : 2;
            careerUnlock[i] = 2;
            careerSalaries[i] = 200 + i * 50;
        }
    }
    public static int[][] cellFlags = new int[256][32];
    public static int[][] cellHeights = new int[256][32];
    public static int[][] cellKind = new int[256][32];
    public static int[][] cellValue = new int[256][32];
    public static Image certificateSheet;
    public static int[] chainTiers = new int[256];
    public static int challengeCount;
    public static int[] challengeLevels = new int[256];
    public static int[] challengeStates = new int[256];
    public static int characterCount;
    public static int[] characterFamily = new int[256];
    public static String[] characterFullName = blank(256);
    public static int[] characterRank = new int[256];
    public static int[] characterRare = new int[256];
    public static int[] characterRole = new int[256];
    public static int[] characterState = new int[256];
    public static int cheatIndex;
    public static int chestBase;
    public static int chestCount;
    public static int[] chestFlags = new int[256];
    public static int[] chestItems = new int[256];
    public static int choiceIndex = -1;
    public static int choiceVisible;
    public static int choiceY;
    public static int[] classBonus = new int[256];
    public static int[] classImageIds = new int[256];
    public static int[] classIndexes = new int[256];
    public static int classroomCount;
    public static int[][][] classroomSlots = new int[7][2][3];
    public static int clearFlag;
    public static int clubCount;
    public static int[] clubCounts = new int[256];
    public static int clubDuration;
    public static int[] clubIcons = new int[256];
    public static int clubId;
    public static int clubIndex;
    public static int[] clubLevels = new int[256];
    public static byte[] clubMembership = new byte[256];
    public static String[] clubNames = blank(256);
    public static String[] clubNames3 = blank(256);
    public static int clubProgress;
    public static int[] clubState = new int[256];
    public static int[] clubStrength = new int[256];
    public static int[][] clubTable = new int[256][32];
    public static int clubType;
    public static int[] clubTypes = new int[256];
    public static int confessTarget;
    public static int confessTimer;
    public static int confirmChoice;
    public static int confirmId;
    public static int connectState;
    public static int contestActive;
    public static int contestId;
    public static int contestIndex;
    public static int contestLuck;
    public static int contestPerson;
    public static int contestPrize;
    public static int[] contestPrizes = new int[256];
    public static int[] contestState = new int[256];
    public static int[] cosTable = new int[240];
    public static int[] costLevels = new int[256];
    public static int countA;
    public static int countB;
    public static int[] counterA2 = new int[256];
    public static int[] countryIndex = new int[256];
    public static int craftDuration;
    public static int craftItem;
    public static int craftProgress;
    public static byte[][] cropSlots = new byte[256][32];
    public static int[][] cropYields = new int[256][32];
    public static int crowdLevel;
    public static int currentMusic;
    public static int cursorColumn;
    public static Image[] cursorImages = new Image[63];
    public static int cursorLocked;
    public static int cursorMode;
    public static Image cursorSheet;
    public static int cursorX;
    public static int cursorY;
    public static int[] damageOf = new int[256];
    public static short[][] damageTable = new short[256][32];
    public static int dataCountK;
    public static int dayIndex;
    public static int debugCursor;
    public static int debugEventIndex;
    public static int[] debugFlags = new int[256];
    public static int debugFlip;
    public static int debugMode;
    public static int debugPage;
    public static int debugPattern;
    public static int debugPose;
    public static int debugReturnMode;
    public static int debugSide;
    public static int debugSprite;
    public static int debugTab;
    public static int debugX;
    public static int debugY;
    public static int[][] decorMap = new int[256][32];
    public static int[] defaultCareers = new int[256];
    public static int defaultIndex;
    public static Image[] dialogImages = new Image[3];
    public static int dictCount;
    public static int[] dictUnlocked = new int[256];
    public static Image digitSheet;
    public static int dirIndex;
    public static int drawCounter;
    public static int effectCount2;
    public static String[] effectNames = blank(256);
    public static int[][] effectTable = new int[256][32];
    public static int elapsedWeeks;
    public static int eligibleCount;
    public static int[] eligibleIds = new int[256];
    public static int employRate;
    public static int[] enrollmentCounts = new int[256];
    public static int[] entityKindA = new int[256];
    public static int epValue;
    public static String eventCaption = "";
    public static int[] eventCost = new int[256];
    public static int[] eventCostume = new int[256];
    public static int[] eventCount = new int[256];
    public static int eventExtra;
    public static int eventFinished;
    public static int eventFlag;
    public static int eventImage;
    public static int eventImageMode;
    public static int eventImagePage;
    public static int[] eventKinds = new int[256];
    public static int eventMoney;
    public static int eventMoneyType;
    public static int[] eventMonth = new int[256];
    public static String[] eventName = blank(256);
    public static String[] eventNames = blank(256);
    public static int eventNextImage;
    public static int[] eventPair = new int[256];
    public static int[] eventPointGains = new int[256];
    public static int[] eventRank = new int[256];
    public static int eventResult;
    public static int eventReturnScreen;
    public static int[] eventRewards = new int[256];
    public static int eventRoll;
    public static int[] eventState = new int[256];
    public static int[] eventStates = new int[256];
    public static int eventTarget;
    public static int eventTestIndex;
    public static String eventText = "";
    public static int eventTick;
    public static int eventTicks;
    public static String eventTitle = "";
    public static int eventTotal;
    public static int eventType;
    public static int[] eventTypes = new int[256];
    public static int examPassed;
    public static String[] examSubjectNames = blank(256);
    public static int extraCount;
    public static int faceShape;
    public static int[] facilityCapacities = new int[256];
    public static int[] facilityCategory = new int[256];
    public static int[] facilityClub = new int[256];
    public static int[] facilityId = new int[256];
    public static int[] facilityLevels = new int[256];
    public static int[] facilityMaxPeople = new int[256];
    public static String[] facilityNames = blank(256);
    public static int[] facilityStates = new int[256];
    public static int[] facilityTimers = new int[256];
    public static int[] facilityTypes = new int[256];
    public static int[] facilityValues = new int[256];
    public static int[] facilityVisitors = new int[256];
    public static int[] failCounters = new int[256];
    public static String[] familyJob = blank(256);
    public static int[] familyWealth = new int[256];
    public static String[] farmSchoolNames = blank(256);
    public static Image fenceSprite;
    public static int flagA;
    public static int flagB;
    public static int[] flags = new int[256];
    public static int[] flashFrame = new int[256];
    public static Image[] flashImages = new Image[256];
    public static int[] flashX = new int[256];
    public static int focusBuilding;
    public static int focusX;
    public static int focusY;
    public static int focusedSlot;
    public static int frame;
    public static int freeSlot;
    public static int friendCount;
    public static int[] friendItems = new int[256];
    public static int[] friendList = new int[256];
    public static int[][] friendship = new int[256][32];
    public static int fundsGranted;
    public static int fundsTier;
    public static int glyphIndex;
    public static int goalLineX;
    public static String[] gradNames = blank(256);
    public static int[][] gradeGroups = new int[256][32];
    /**
     * The popular-spot dictionary (screen 42): one spot, the facilities 20 and 21 together (gradeGroups: the ids of its
     * three places) in area 0 (countryIndex); countFacilities lists it (dictUnlocked) once both are open to build and
     * marks its area (areaStatus) while both stand.
     */
    static {
        dictCount = 1;
        gradeGroups[0][0] = 20;
        gradeGroups[0][1] = 21;
        gradeGroups[0][2] = 21;
    }
    public static int[][] groundMap = new int[256][32];
    public static int[][] groupIds = new int[256][32];
    public static int[][] groupMembers = new int[256][32];
    public static int[] groupSizes = new int[256];
    public static int[][] groupTimes = new int[256][32];
    public static int[][] guideFaces = new int[256][32];
    public static int happyFlag;
    public static int[] headCounts = new int[256];
    public static int[] heightPx = new int[256];
    public static int[] highScoreFlags = new int[256];
    public static String[] highScoreNames = blank(256);
    public static int[] highScores = new int[256];
    public static int hintFlag;
    public static int[] hitCounts = new int[256];
    public static int[] hobbyFlags = new int[256];
    public static String[] hobbyNames = blank(256);
    public static int holidayCounter;
    public static int honorCount;
    public static int hotPairCount;
    public static int hurdleCount;
    public static int[] hurdleFall = new int[256];
    public static Image hurdleSheet;
    public static int[] hurdleState = new int[256];
    public static int[] hurdleX = new int[256];
    public static int[] hurdleY = new int[256];
    public static Image iconImage0;
    public static Image iconImage1;
    public static Image iconImage10;
    public static Image iconImage11;
    public static Image iconImage12;
    public static Image iconImage13;
    public static Image iconImage2;
    public static Image iconImage3;
    public static Image iconImage4;
    public static Image iconImage5;
    public static Image iconImage6;
    public static Image iconImage7;
    public static Image iconImage8;
    public static Image iconImage9;
    public static int[] iconIndices = new int[256];
    public static int iconScale;
    public static Image iconSheet;
    public static Image iconSheet3;
    public static Image[] iconSheets = new Image[256];
    public static int idleCount;
    public static int[] incomeTotals = new int[256];
    public static int inputMode;
    public static int inputWait;
    public static String[] introTexts = blank(256);
    public static int[] itemAttack = new int[256];
    public static int[][] itemBaseStats = new int[256][32];
    public static int[] itemCooldown = new int[256];
    public static int itemCount;
    public static String[] itemDescriptions = blank(256);
    public static String[] itemDescriptions2 = blank(256);
    public static int[] itemDuration = new int[256];
    public static int[][] itemExtraStats = new int[256][32];
    public static int[] itemFlags2 = new int[256];
    public static int[] itemKind = new int[256];
    public static int[] itemLevels = new int[256];
    public static int[] itemList = new int[256];
    public static int[] itemMana = new int[256];
    public static int[] itemMaxLevels = new int[256];
    public static int[] itemMaxStack = new int[256];
    /**
     * The facility catalogue (screen 1 lists entries 1 to defaultIndex - 1; 0 is no facility, as actionItemIds' > 0 test
     * says): the three classrooms the code names, ids 70-72 (one a grade, category 1, limited by bufferB), open
     * (entityKindA 3), on tab 1 (screen 1's info key, which explains classrooms, works on tabs 1 and 2 only). The code
     * states no price: 100000 each. Entry 4 is the staff room, id 11 (its building info, screen 11, hires teachers), 4
     * teachers (roomSeats), 50000. 5-6: two facilities people visit (isPopularSpot: no seats, not a road), on tab 2: id 20
     * a facility (category 2), id 21 a decoration (category 5); 50000 each. 7 and 8 (tab 0, category 2), 50000 each: the
     * workshop (id 81; building it gives workshopLevel, which crafting on screen 19 needs), open to build; the club room
     * (id 80), first a request (entityKindA 2) that opens it (3), which opens the clubs row of screen 19.
     */
    static {
        defaultIndex = 9;
        for (int g = 0; g < 3; g++) {
            catalogue(g + 1, 70 + g, 1, 3, 1, 100000);
        }
        catalogue(4, 11, 2, 3, 1, 50000);
        catalogue(5, 20, 2, 3, 2, 50000);
        catalogue(6, 21, 5, 3, 2, 50000);
        catalogue(7, 81, 2, 3, 0, 50000);
        catalogue(8, 80, 2, 2, 0, 50000);
    }

    /**
     * A catalogue entry: the facility id, its category, entityKindA (3 open, 2 a request first), its build menu tab
     * (itemMaxStack), price; a tenth of the price is its monthly upkeep (itemDuration).
     */
    private static void catalogue(int entry, int id, int category, int open, int tab, int price) {
        facilityId[entry] = id;
        facilityCategory[entry] = category;
        entityKindA[entry] = open;
        itemMaxStack[entry] = tab;
        baseValues[entry] = price;
        itemDuration[entry] = price / 10;
        actionItemIds[id] = (byte) entry;
    }
    public static int[] itemMinLevels = new int[256];
    /**
     * The events (all open: state 2, from school rank 0). Kind 0 are class activities (screen 44 -> 30: itemMaxLevels points
     * from pool itemMinLevels, the stats itemBaseStats raise); kinds 1 and 2 are the monthly school events of their month
     * (screen 45: eventCost money; eventTypes 40-59 picks the change in applicants and the gifts), each ending with
     * eventPointGains points in each pool. None in month 1, whose first week holds the entrance.
     */
    static {
        eventTotal = 5;
        int[][] events = { // kind, month, pool, points, cost, type
            {0, 0, 0, 5, 0, 0}, {0, 0, 1, 5, 0, 0}, {1, 2, 0, 0, 50000, 40}, {2, 6, 0, 0, 80000, 45}, {1, 10, 0, 0, 100000, 51}};
        for (int i = 0; i < events.length; i++) {
            eventState[i] = 2;
            eventKinds[i] = events[i][0];
            eventMonth[i] = events[i][1];
            itemMinLevels[i] = events[i][2];
            itemMaxLevels[i] = events[i][3];
            eventCost[i] = events[i][4];
            eventTypes[i] = events[i][5];
        }
        itemBaseStats[0][0] = 3;
        itemBaseStats[0][1] = 3;
        itemBaseStats[1][2] = 3;
        itemBaseStats[1][3] = 3;
        for (int pool = 0; pool < 3; pool++) {
            eventPointGains[pool] = 10;
        }
    }
    public static String[] itemName = blank(256);
    public static String[] itemNames2 = blank(256);
    public static String[] itemNames3 = blank(256);
    public static int[] itemPower = new int[256];
    public static int[] itemPrices = new int[256];
    public static int[] itemQuantities = new int[256];
    public static int[] itemRank = new int[256];
    public static int[] itemRanks = new int[256];
    public static int[] itemRarity = new int[256];
    public static int[] itemState = new int[256];
    public static int[] itemStock = new int[256];
    public static int[] itemStocks = new int[256];
    public static int itemTarget;
    public static int itemTotal;
    public static int itemTypeCount;
    public static int[] itemUnlock = new int[256];
    public static int itemsCollected;
    public static String[] jobNames = blank(256);
    public static int jumpHeight;
    public static int jumpState;
    public static int jumpTime;
    public static int jumpVelocity;
    public static int kindId;
    public static int[] kindValues = new int[256];
    public static String[] labels = blank(256);
    public static Image largeIconSheet;
    public static int lastEvent = -1;
    public static int lastEventPerson;
    public static int lastSlot;
    public static int[] lastSubCursor = new int[256];
    public static int[][] levelWeights = new int[256][32];
    public static int lineCount;
    public static int lineIndex;
    public static String[] lines = blank(64);
    public static int listCount;
    public static Image listImage0;
    public static Image listImage1;
    public static Image[] listImages = new Image[4];
    public static int[] listItems = new int[256];
    public static int listScrollB;
    public static int loadFlag;
    public static int[][] mapData = new int[32][32];
    public static int mapHeight;
    public static int[][] mapHeights = new int[32][32];
    public static int[] mapHighScores = new int[256];
    public static int[][] mapIndices = new int[32][32];
    public static int mapWidth;
    public static int markerIndex;
    public static int maxFacilityLevel;
    public static int medalCount;
    public static int[] medalFlags = new int[256];
    public static int memberCount;
    public static int menuAnim;
    public static int menuCursor;
    public static int menuOpen;
    public static int[][] menuValues = new int[256][32];
    public static int messageCode;
    public static String messageLine1 = "";
    public static String messageLine2 = "";
    public static int miniGameStarted;
    public static int miniGameState;
    public static int[] missCounts = new int[256];
    public static int modeCode;
    public static int modeForm;
    public static long money;
    public static String[] monsterDescriptions = blank(256);
    public static int month;
    public static int[] monthlyCounters = new int[256];
    public static int[] moodBoosts = new int[256];
    public static int[] newMarks = new int[256];
    public static Image numberImage88;
    public static Image numberImage89;
    public static int[] numberIndices = new int[256];
    public static int[][] objectMap = new int[256][32];
    public static int[] obstacleType = new int[256];
    public static Image offscreenImage;
    public static int optionMode;
    public static int[] optionValues = new int[256];
    public static int overlayFlag;
    public static int pageDown;
    public static int pageTick;
    public static int pageUp;
    public static int paintingCount;
    public static Image[] panelImages = new Image[256];
    public static Graphics panelMain;
    public static int partnerIndex;
    public static int[] pathIndices = new int[256];
    public static int[] pathLengths = new int[256];
    public static int[][] pathX = new int[256][32];
    public static int[][] pathY = new int[256][32];
    public static int pauseTimer;
    public static int pendingCommand;
    public static int pendingEvent = -1;
    public static int pendingFlag;
    public static String pendingMessage = "";
    public static int pendingMoney;
    public static int pendingMoneyType;
    public static int pendingNode;
    public static int pendingPointType;
    public static int pendingPoints;
    public static int pendingResult;
    public static int pendingStudent;
    public static String pendingTitle = "";
    public static int percentGood;
    public static int periodIndex;
    public static int[] personCharacter = new int[256];
    public static int[] personClass = new int[256];
    public static int[][] personContest = new int[256][32];
    public static int[] personCostume = new int[256];
    public static int personCount;
    public static int[] personFace = new int[256];
    public static int[] personRoom = new int[256];
    public static int[] personState = new int[256];
    public static int[] personType = new int[256];
    public static int phase;
    public static int phaseA;
    public static int phaseTimer;
    public static int pickCount;
    public static int[] pickItems = new int[256];
    public static int pinnedCount;
    public static int[] pinnedIndices = new int[256];
    public static int[] placeBuffer = new int[256];
    public static int placeCount;
    public static int placeFacility;
    public static int placement;
    public static int placingIndex;
    public static String playerName = "";
    public static String[] playerNames = blank(256);
    public static int[] popupArgs = new int[256];
    public static int popupIndex;
    public static int[] portraitIndex = new int[256];
    public static int[] portraitRow = new int[256];
    public static int[] portraitType = new int[256];
    public static int powerLevel;
    public static int previousScreen;
    public static int[] pupilPassed = new int[256];
    public static int queuedMusic;
    public static int racePhase;
    public static int raceTicks;
    public static Random random = new Random();
    public static int rankBonus;
    public static int[][] rankBonusTable = new int[256][32];
    public static int[][] rankCost = new int[256][32];
    /**
     * A teacher's rank-up from rank r (1-4; 5 is the top) costs rankCost[r - 1] research points of pool 0 (10 a rank) and
     * gives rankBonusTable[character][r - 1] points to share out on screen 50 (10).
     */
    static {
        for (int r = 0; r < 4; r++) {
            rankCost[r][0] = 10 * (r + 1);
            for (int c = 0; c < rankBonusTable.length; c++) {
                rankBonusTable[c][r] = 10;
            }
        }
    }
    public static int[] rankEffects = new int[256];
    public static int[] rankHistory = new int[15];
    public static int reachableCount;
    public static int recordIndex;
    public static long[] recordScores = new long[256];
    public static int[] recordValues = new int[256];
    public static int redraw;
    public static int redrawMode;
    public static int refreshTick;
    public static int requestCount;
    public static int[] requestId = new int[256];
    public static int[] requestKind = new int[256];
    public static int requestedMode;
    public static int[][] requiredStats = new int[256][32];
    /** The school sites (maps, and the principal types of screen 33) and their levels; the list takes level 2 or more. One site, open. */
    public static int rescueCap = 1;
    public static int[] rescueLevel = {2};
    public static String[] researchName = blank(256);
    public static int[] researchPoints = new int[256];
    public static int resultCode;
    public static int resultCount;
    public static int resultIcon;
    public static int returnScreen;
    public static int rewardFlag;
    public static int[][] riseTimers = new int[256][32];
    public static int[] roleCount = new int[256];
    public static int[] roomCapacity = new int[256];
    public static int[] roomHeight = new int[256];
    public static int[][] roomMembers = new int[256][32];
    public static int[] roomScores = new int[256];
    public static int[] roomWidth = new int[256];
    public static int[] roomX = new int[256];
    public static int[] roomY = new int[256];
    public static int rowCount;
    public static String[] rowLabels = blank(256);
    public static String[] rowValues = blank(256);
    public static int runFrame;
    public static int runScore;
    public static int runnerSpeed;
    public static int runnerState;
    public static int runnerX;
    public static int runnerY;
    public static int[] salary = new int[256];
    public static int[] savedUniform = new int[256];
    public static int sceneId;
    public static String schoolName = "";
    public static int schoolRank;
    public static int[] schoolRanks = new int[256];
    public static int score;
    public static int[][] scoreDeltas = new int[256][32];
    public static int[][] scoreTotals = new int[256][32];
    public static int screen;
    public static int screenHeight;
    public static int screenWidth;
    public static int scroll;
    public static int scrollMax;
    public static int scrollMode;
    public static int scrollStartX;
    public static int scrollStartY;
    public static int scrollX;
    public static int scrollY;
    public static Image[] seasonFrames = new Image[256];
    public static int selectedActivity = -1;
    public static int selectedBuilding;
    public static int selectedCharacter;
    public static int selectedCount;
    public static int selectedEvent = -1;
    public static int selectedFacility;
    public static int selectedItem;
    public static int selectedMap;
    public static int selectedPerson;
    public static int selectedSubject;
    public static int selectedTouch;
    public static int selectedUnit;
    public static int[] settingLevels = new int[256];
    public static int shakeY;
    public static int showDigits;
    public static int showLetters;
    public static int showPortrait;
    public static int showResult;
    public static int[] sinTable = new int[240];
    public static String[] skillDescs = blank(256);
    public static String[] skillNames = blank(256);
    public static int[] slotA = new int[256];
    public static int[] slotAngle = new int[256];
    public static int[] slotB = new int[256];
    public static int slotCursor;
    public static int[] slotDelay = new int[256];
    public static int[] slotDir = new int[256];
    public static int[][] slotEffect = new int[256][32];
    public static int[] slotFacing = new int[256];
    public static int[] slotFlagA = new int[256];
    public static int[] slotFlagB = new int[256];
    public static int[] slotFlagC = new int[256];
    public static int[] slotFrame = new int[256];
    public static int[] slotHits = new int[256];
    public static int slotIndex;
    public static int[] slotIndex2 = new int[256];
    public static int[] slotKind = new int[256];
    public static int[] slotLimit = new int[256];
    public static int[] slotLink = new int[256];
    public static int[] slotMark = new int[256];
    public static int[] slotOffset = new int[256];
    public static int[] slotOrder = new int[256];
    public static int[] slotRank = new int[256];
    public static int[] slotState = new int[256];
    public static int[] slotTimer = new int[256];
    public static int[] slotUsage = new int[256];
    public static int[] slotX = new int[256];
    public static int[] slotXCount = new int[256];
    public static int[] slotY = new int[256];
    public static int[] slotYCount = new int[256];
    public static int[] slotZ = new int[256];
    public static Image smallIconSheet;
    public static int sortMenuOpen;
    public static int sortType;
    public static int sortedCount;
    public static int[] sortedList = new int[256];
    public static Image sparkleSheet;
    public static String speakerName = "";
    public static int specialFlag;
    public static int speedLevel;
    public static int[] spriteActive = new int[256];
    public static int[] spriteDrawX = new int[256];
    public static int[] spriteDrawY = new int[256];
    public static int[] spriteFrame = new int[256];
    public static int[] spriteKind = new int[256];
    public static int[] spriteLayer = new int[256];
    public static int[] spriteSprite = new int[256];
    public static Image spriteStatus;
    public static int[] spriteSub = new int[256];
    public static int[] spriteTicks = new int[256];
    public static int[] spriteVx = new int[256];
    public static int[] spriteVy = new int[256];
    public static int[] spriteX = new int[256];
    public static int[] spriteY = new int[256];
    public static int[] starCount = new int[256];
    public static int startLineX;
    public static int[] statCounters = new int[256];
    public static String[] statNames = blank(256);
    public static String statusText2 = "";
    public static int stepCount2;
    public static int[] stepTable = new int[4];
    public static int[] studentStatus = new int[256];
    public static int[][] studentTasks = new int[256][32];
    public static int[] studyAbroad = new int[256];
    public static int[] studyMaxCounts = new int[256];
    public static int studyMember;
    public static int[] studyStudents = new int[256];
    public static int subMenuAnim;
    public static int subMode;
    public static int subModeMax;
    public static int subState;
    public static int subjectCount;
    public static int[][] subjectFee = new int[256][32];
    public static int[] subjectLevel = new int[256];
    public static String[][] subjectNames = blank(256, 32);
    public static int[] subjectResearch = new int[256];
    public static int[][] subjectScores = new int[256][32];
    public static int[] subjectState = new int[256];
    /**
     * The five subjects (the stats 0-4 that lessons, exams and tuition count), all open for a challenge (state 2, as screen
     * 39's lists take them) up to level 5 (chainTiers). subjectFee[s][0] prices the challenge (half at level 0, then 50 % more
     * a level); subjectFee[s][level] is the monthly tuition of the subject at its level (calcIncome, the pass message). A
     * failed challenge gives points to pool subjectResearch[s].
     */
    static {
        subjectCount = 5;
        for (int s = 0; s < 5; s++) {
            subjectState[s] = 2;
            chainTiers[s] = 5;
            subjectResearch[s] = s % 3;
            System.arraycopy(new int[] {2000, 3000, 4000, 5000, 6000, 8000}, 0, subjectFee[s], 0, 6);
        }
    }
    public static int successFlag;
    public static int sumScore;
    public static int tabIndex;
    public static int[] tabScroll = new int[256];
    public static int talkPerson;
    public static int talkReturnScreen;
    public static int targetIndex;
    public static int targetStep;
    public static int targetX;
    public static int targetY;
    public static String[] teacherNames = blank(256);
    public static int[][] teacherRank = new int[256][32];
    public static int teamAverage;
    public static int[][] teamStats = new int[256][32];
    public static int[][] terrainHeight = new int[256][32];
    public static int[] testScores = new int[15];
    public static int textCursor;
    public static int textOffsetX;
    public static int textOffsetY;
    public static int[] textSizes = new int[256];
    public static int[] textValues = new int[256];
    public static int[] textbookFlags = new int[3];
    public static Image tileImage0;
    public static Image tileImage2;
    public static Image[] tileImages = new Image[6];
    public static int tileX;
    public static int tileY;
    public static int timeOfDay;
    public static int timerCount;
    public static Image titleImage61;
    public static int titleVariant;
    public static int totalScore;
    public static int trackedPerson;
    public static int[] transferCounters = new int[256];
    public static int[] tripCosts = new int[256];
    public static int[] tripDurations = new int[256];
    public static int[] tutorialFlags = new int[256];
    public static int tutorialPage;
    public static int[] typeIndex = new int[256];
    public static Image uiSheet;
    public static int[] uniform = new int[256];
    public static int uniformCost;
    public static int[] uniformCursor = new int[256];
    public static int[][] uniformIds = new int[256][32];
    /** 1 = the uniform may be chosen; the first two uniforms of each row (ids 0 and 1) are open; a change costs 50000. */
    public static int[][] uniformUnlocked = new int[256][32];
    static {
        for (int g = 0; g < 2; g++) {
            uniformUnlocked[g][0] = 1;
            uniformUnlocked[g][1] = 1;
            uniformIds[g][1] = 1;
        }
        uniformCost = 50000;
    }
    public static int[] unitActions = new int[256];
    public static int[] unitAuras = new int[256];
    public static int[] unitBehaviors = new int[256];
    public static int unitCount;
    public static int[] unitGoalTypes = new int[256];
    public static int[] unitGoals = new int[256];
    public static int[] unitGroupRoles = new int[256];
    public static int[] unitGroups = new int[256];
    public static int[] unitHealth = new int[256];
    public static int[] unitModes = new int[256];
    public static String[] unitNames = blank(256);
    public static int[] unitNonFlags = new int[256];
    public static int[] unitRooms = new int[256];
    public static int[] unitStates = new int[256];
    public static int[][] unitStats = new int[256][32];
    public static int[] unitTimers = new int[256];
    public static int[] unitX = new int[256];
    public static int[] unitY = new int[256];
    public static int[] unlockFlags = new int[256];
    public static int unlockTestIndex;
    public static int upgradePoints;
    public static int[] vehicleFlags = new int[6];
    public static String versionInfo = "";
    public static String[] versionLines = blank(256);
    public static int viewHeight;
    public static int viewMode;
    public static int viewWidth;
    public static int viewX;
    public static int viewY;
    public static Image[] windowImages = new Image[52];
    public static int workshopLevel;
    /**
     * The items crafted on screen 52 (schoolRank 0 and up, 10 points of pool 0 each), item i of kind i, as a tournament
     * prize draws them (kinds 0-2 raise a stat, 3 none, 4 joins a club, 5 may raise a stat, 6 is career guidance); the
     * clubs 1 and 2 to request (0 is no club; the request costs the trip cost), strength 3 (the club item can join them),
     * a trip of 2 weeks, the stats a tournament asks; the scene each activity plays (screen 53's trip 19, the partners'
     * trip 21, the contest 8).
     */
    static {
        itemTypeCount = 7;
        for (int i = 0; i < itemTypeCount; i++) {
            itemKind[i] = i;
            itemUnlock[i] = 2;
            unitStats[i][0] = 10;
        }
        clubCount = 3;
        for (int c = 1; c < clubCount; c++) {
            clubState[c] = 2;
            clubStrength[c] = 3;
            tripCosts[c] = 100000;
            tripDurations[c] = 2;
            for (int s = 0; s < 4; s++) {
                requiredStats[c][s] = 30;
            }
        }
        activityIds[13] = 8;
        activityIds[19] = 19;
        activityIds[21] = 21;
    }
    public static int zoomLevel;
    public static int zoomPercent;

    private static final int[][] screenStack = new int[16][6];
    private static int stackDepth;
    private static int talkPose;
    private static int noticeKind;
    private static String noticeText = "";
    private static int noticeTicks;

    private static String[] blank(int n) {
        String[] a = new String[n];
        java.util.Arrays.fill(a, "");
        return a;
    }

    private static String[][] blank(int n, int m) {
        String[][] a = new String[n][];
        for (int i = 0; i < n; i++) {
            a[i] = blank(m);
        }
        return a;
    }

    public GameForm() {
        super(2);
    }

    static {
        // 240 entries of 1.5 degrees (Prompt.10: the tables are indexed modulo 240); a cutscene actor's step is
        // table * speed / 100 in tenths of a pixel, and speed 6 gives the 20 a frame that Prompt.10 states.
        for (int i = 0; i < 240; i++) {
            sinTable[i] = (int) Math.round(Math.sin(Math.toRadians(i * 1.5)) * 333);
            cosTable[i] = (int) Math.round(Math.cos(Math.toRadians(i * 1.5)) * 333);
        }
    }

    /** Called after the display mode changes (BaseForm): the map view is drawn again from scratch. */
    public void refresh() {
        redrawMode = -1;
    }

    // ---- screen stack and text (what Prompt's screens 14/15 show) ----

    /** Remembers the screen and its cursor so that openScreen can come back to it. */
    public static void pushScreen(int from) {
        if (stackDepth < screenStack.length) {
            screenStack[stackDepth][0] = from;
            screenStack[stackDepth][1] = cursorX;
            screenStack[stackDepth][2] = cursorY;
            screenStack[stackDepth][3] = scroll;
            screenStack[stackDepth][4] = tabIndex;
            screenStack[stackDepth][5] = subMode;
            stackDepth++;
        }
    }

    /** When the given screen is the one last pushed, its cursor comes back (the callers set the screen themselves). */
    public static void openScreen(int to) {
        if (stackDepth > 0 && screenStack[stackDepth - 1][0] == to) {
            stackDepth--;
            cursorX = screenStack[stackDepth][1];
            cursorY = screenStack[stackDepth][2];
            scroll = screenStack[stackDepth][3];
            tabIndex = screenStack[stackDepth][4];
            subMode = screenStack[stackDepth][5];
        }
    }

    /** Splits text into pages ("/") of lines ("|"), perPage lines a page, into lines and lineCount. */
    private static void layoutText(String text, int perPage) {
        java.util.Arrays.fill(lines, "");
        String[] pages = text.split("/", -1);
        int count = 0;
        for (int p = 0; p < pages.length && (p + 1) * perPage <= lines.length; p++) {
            String[] rows = pages[p].split("\\|", -1);
            for (int r = 0; r < rows.length && r < perPage; r++) {
                lines[p * perPage + r] = rows[r];
            }
            count = p * perPage + Math.min(rows.length, perPage);
        }
        lineCount = count;
        lineIndex = 0;
        textCursor = 0;
    }

    public static void showMessage(String text) {
        showMessage(text, screen);
    }

    /** The talk window (screen 14) without a speaker; back to returnTo after the last page. */
    public static void showMessage(String text, int returnTo) {
        showTalk(text, returnTo, 0, 14, 4, "", -1, 0);
    }

    /** The talk window: text, the screen after it, mode, the window's screen, lines a page, speaker name and look. */
    public static void showTalk(String text, int returnTo, int mode, int window, int perPage, String speaker, int face, int pose) {
        layoutText(text, perPage);
        speakerName = speaker;
        talkPerson = face;
        talkPose = pose;
        talkReturnScreen = returnTo;
        screen = window;
    }

    /** Lays out text into lines, perPage lines a page (the scene, event and info windows draw them; callers set the screen). */
    public static void showBanner(String text, int width, int perPage) {
        layoutText(text, perPage);
    }

    public static void showNotice(int kind, String text) {
        noticeKind = kind;
        noticeText = text;
        noticeTicks = 0;
    }

    public static void init(String text) {
        showNotice(0, text);
    }

    public static void log(String text) {
        System.out.println(text);
    }

    public static int random(int n) {
        return n > 0 ? random.nextInt(n) : 0;
    }

    // ---- drawing helpers (240 x 240 layout) ----

    /** A window w x h centred on the layout with a title bar. */
    public static void drawBanner(Graphics g, int w, int h, int style, String title) {
        int x = (240 - w) / 2;
        int y = (240 - h) / 2;
        g.setColor(40, 40, 80);
        g.fillRect(x, y, w, h);
        g.setColor(230, 230, 245);
        g.fillRect(x + 2, y + 16, w - 4, h - 18);
        g.setColor(255, 255, 255);
        g.drawString(title, 120, y + 2, 2);
    }

    /** A framed panel from (x1, y1) to (x2, y2). */
    public static void drawPanelFrame(Graphics g, int x1, int y1, int x2, int y2) {
        g.setColor(255, 255, 255);
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
        g.setColor(90, 90, 130);
        g.drawRect(x1, y1, x2 - x1, y2 - y1);
    }

    public static void drawNumber(Graphics g, int x, int y, long value, int size) {
        drawNumber(g, x, y, value, size, 0, 0);
    }

    public static void drawNumber(Graphics g, int x, int y, long value, int size, int sign) {
        drawNumber(g, x, y, value, size, sign, 0);
    }

    /** A number, right edge at x; colour 0 dark, 1 blue, 2 green, 3 red. */
    public static void drawNumber(Graphics g, int x, int y, long value, int size, int sign, int colour) {
        if (colour == 1) {
            g.setColor(40, 80, 220);
        } else if (colour == 2) {
            g.setColor(40, 160, 60);
        } else if (colour == 3) {
            g.setColor(220, 40, 40);
        } else {
            g.setColor(30, 30, 30);
        }
        g.drawString((sign == 1 && value > 0 ? "+" : "") + value, x, y, 4);
    }

    /** Icon id of the icon sheet (16 x 16 cells, 16 a row). */
    public static void drawGlyph(Graphics g, int x, int y, int id) {
        if (iconSheet3 != null) {
            g.drawRegion(iconSheet3, x, y, id % 16 * 16, id / 16 * 16, 16, 16);
        }
    }

    public static void drawItemIcon(Graphics g, int x, int y, int id) {
        drawGlyph(g, x, y, id);
    }

    /** A person: face and pose cells of the person sheet, at the given scale step. */
    public static void drawSlot(Graphics g, int x, int y, int face, int pose, int size) {
        Image sheet = cardImage0;
        if (sheet != null && face >= 0) {
            g.drawRegion(sheet, x, y, pose * 16, face % 16 * 24, 16, 24);
        }
    }

    public static void drawObject(Graphics g, int x, int y, int face, int pose, int frame, int flip) {
        drawSlot(g, x, y, face, pose + frame, 3);
    }

    public static void drawUnit(Graphics g, int x, int y, int face, int body, int frame, int flip, int step) {
        drawSlot(g, x, y, face, body + frame + step, 3);
    }

    public static void drawTile(Graphics g, int x, int y, int id) {
        if (tileImage0 != null) {
            g.drawRegion(tileImage0, x, y, id % 8 * 60, id / 8 * 30, 60, 30);
        }
    }

    public static void drawScrollBar(Graphics g, int x, int y, int h, int pos, int pages) {
        g.setColor(200, 200, 220);
        g.fillRect(x, y, 3, h);
        if (pages > 0) {
            g.setColor(90, 90, 130);
            g.fillRect(x, y + pos * h / pages, 3, h / pages);
        }
    }

    public static void drawBadge(Graphics g, int x, int y, int frame) {
        drawGlyph(g, x, y, frame);
    }

    public static void drawLabelPlate(Graphics g, int x, int y, int kind, int value, int digits) {
        g.setColor(90, 90, 130);
        g.fillRect(x, y, 60, 14);
        drawNumber(g, x + 58, y + 1, value, 0, 0, 0);
    }

    /** The picture of event id (the event sheet's image id) in the event window's picture area. */
    public static void drawAnimation(Graphics g, int id) {
        ralrarex.android.ui.SpriteSheet sheet = GameManager.getInstance().panelFont;
        if (sheet != null) {
            g.drawRegion(sheet.images[id], 30, 72, 0, 0, 180, 80);
        }
    }

    /** The picture of a facility type in the build menu (Prompt.2). */
    public static void drawItem(Graphics g, int x, int y, int type) {
        drawTile(g, x, y, type);
    }

    /** A title walker: its three values go to drawSlot in the order Prompt passes a person (face, body, step + 6). */
    public static void drawSprite(Graphics g, int x, int y, int frame, int sub, int sprite) {
        drawSlot(g, x, y, frame, sub, sprite);
    }

    // ---- save data: every static value field of this class (game) / the records kept across games (system) ----

    private static final String[] SYSTEM_FIELDS = {"highScores", "highScoreNames", "mapHighScores", "recordScores", "rescueLevel"};

    private static boolean isSystemField(String name) {
        for (String systemField : SYSTEM_FIELDS) {
            if (systemField.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void writeFields(java.io.OutputStream out, boolean system) throws java.io.IOException {
        java.io.DataOutputStream dos = new java.io.DataOutputStream(out);
        try {
            for (java.lang.reflect.Field f : GameForm.class.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                if (!java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isFinal(modifiers) || isSystemField(f.getName()) != system) {
                    continue;
                }
                Object value = f.get(null);
                if (value instanceof Image || value instanceof Image[] || value instanceof Graphics || value instanceof Random) {
                    continue;
                }
                java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
                java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(buf);
                oos.writeObject(value);
                oos.close();
                dos.writeUTF(f.getName());
                dos.writeInt(buf.size());
                buf.writeTo(dos);
            }
            dos.writeUTF("");
            dos.flush();
        } catch (IllegalAccessException e) {
            throw new java.io.IOException(e);
        }
    }

    private static void readFields(java.io.InputStream in) throws java.io.IOException {
        java.io.DataInputStream dis = new java.io.DataInputStream(in);
        try {
            for (String name = dis.readUTF(); !name.isEmpty(); name = dis.readUTF()) {
                byte[] bytes = new byte[dis.readInt()];
                dis.readFully(bytes);
                Object value = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes)).readObject();
                try {
                    java.lang.reflect.Field f = GameForm.class.getDeclaredField(name);
                    if (value == null || f.getType().isInstance(value) || f.getType().isPrimitive()) {
                        f.set(null, value);
                    }
                } catch (NoSuchFieldException | IllegalArgumentException e) {
                    // a value this version no longer keeps
                }
            }
        } catch (java.io.EOFException e) {
            // an empty blob: nothing stored yet
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new java.io.IOException(e);
        }
    }

    public static void writeGame(java.io.OutputStream out) throws java.io.IOException {
        writeFields(out, false);
    }

    public static void readGame(java.io.InputStream in) throws java.io.IOException {
        readFields(in);
    }

    public static void writeSystem(java.io.OutputStream out) throws java.io.IOException {
        writeFields(out, true);
    }

    public static void readSystem(java.io.InputStream in) throws java.io.IOException {
        readFields(in);
    }

    // ---- set-up, money ----

    /**
     * Called by BootForm before the system data and the sheets are loaded. The drawing code reads image fields that
     * nothing in this build loads (their loaders were in the missing GameForm); each of them gets a placeholder image
     * of the sheet served for "" (the k-th unloaded field image k % 64; images 64-89 are numberFont's parts).
     */
    public static void initialize() throws java.io.IOException {
        // a launch starts from the first launch's game state, whatever an earlier game in this process left
        readGame(new java.io.ByteArrayInputStream(firstState));
        // the mini-map (screen 16) is drawn into this image and then copied to the screen at display size
        offscreenImage = new Image(Math.max(Display.getWidth(), 240), Math.max(Display.getHeight(), 240));
        ralrarex.android.ui.SpriteSheet placeholder = new ralrarex.android.ui.SpriteSheet();
        placeholder.load(ralrarex.android.resource.ResourceLoader.open(""));
        int k = 0;
        try {
            for (java.lang.reflect.Field f : GameForm.class.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getName().equals("groundImage")) {
                    continue;
                }
                if (f.getType() == Image.class && f.get(null) == null) {
                    f.set(null, placeholder.images[k++ % 64]);
                } else if (f.getType() == Image[].class) {
                    Image[] images = (Image[]) f.get(null);
                    Image image = placeholder.images[k++ % 64];
                    for (int i = 0; i < images.length; i++) {
                        if (images[i] == null) {
                            images[i] = image;
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Changes money and books the amount in the operating budget (screen 23): classroomSlots[category][0 income,
     * 1 expense][0 year, 1 month, 2 week]. Categories as screen 23 labels them (Prompt.6): 0 学费, 1 饲养,
     * 2 奖金, 3 建筑费, 4 维护费, 5 人事费, 6 其它.
     */
    public static void addMoney(long amount, int category) {
        money += amount;
        if (category >= 0 && category < classroomSlots.length) {
            for (int period = 0; period < 3; period++) {
                if (amount >= 0) {
                    classroomSlots[category][0][period] += (int) amount;
                } else {
                    classroomSlots[category][1][period] -= (int) amount;
                }
            }
        }
    }

    // ---- GameForm's own form: the school map (screen 0 with the menu closed) ----

    /** The main menu [情报, 系统] this form opened; its choice is read once it has closed. */
    private Prompt menuPrompt;
    /** The map's ground, drawn once into this image (again when redrawMode is -1). */
    private static Image groundImage;

    @Override
    public boolean init() throws java.io.IOException {
        super.init();
        screenWidth = formPane.getWidth();
        screenHeight = formPane.getHeight();
        if (zoomPercent <= 0) {
            zoomPercent = 100;
        }
        redrawMode = -1;
        updateView();
        return true;
    }

    @Override
    public boolean update() throws java.io.IOException, InterruptedException {
        super.update();
        ralrarex.android.ui.Controller keys = inputController;
        if (menuPrompt != null) {
            // the main menu has closed: 情報 (entry 6) opens the command menu of the kind-9 runner
            int chosen = menuPrompt.choice;
            menuPrompt = null;
            if (chosen == 6) {
                menuOpen = 1;
                menuAnim = 0;
                actionCounts[0] = 0;
            }
        }
        screenWidth = formPane.getWidth();
        screenHeight = formPane.getHeight();
        animFrame = (animFrame + 1) % 100000;
        if (gameManagerRef.soundSheet != null) {
            gameManagerRef.playSe(currentMusic);
        }
        step();
        // every screen above 0, and the command menu, run in the kind-9 Prompt (as TitleForm hands them over)
        if (screen != 0 || menuOpen == 1) {
            return pushForm(new Prompt(9));
        }
        if (cursorMode == 1) {
            updatePlacement(keys);
        } else {
            if (cursorMode == 2) {
                // tracking a person: the camera follows the person's room
                if (trackedPerson >= 0 && personState[trackedPerson] > 0) {
                    cameraX = personMapX(trackedPerson);
                    cameraY = personMapY(trackedPerson);
                }
                if (keys.isPressed(Controller.SOFT_RIGHT)) {
                    cursorMode = 0;
                    trackedPerson = -1;
                }
            }
            if (cameraMoving == 1) {
                // glide to cameraToX/Y in the cameraDelay frames its opener set (a focus 40; tracking 0: at once)
                if (cameraDelay > 0) {
                    cameraX += (cameraToX - cameraX) / cameraDelay;
                    cameraY += (cameraToY - cameraY) / cameraDelay;
                    cameraDelay--;
                } else {
                    cameraX = cameraToX;
                    cameraY = cameraToY;
                    cameraMoving = 0;
                }
            } else {
                moveCamera(keys, 10);
            }
            if (keys.isPressed(Controller.CONFIRM) && buildingAtCamera() >= 0) {
                openBuilding(buildingAtCamera());
                updateView();
                return pushForm(new Prompt(9));
            }
            if (keys.isPressed(Controller.CONFIRM)) {
                menuPrompt = new Prompt(3);
                updateView();
                return pushForm(menuPrompt);
            }
        }
        clampCamera();
        updateView();
        return true;
    }

    /** The building on the tile at the camera's centre (a focus centres the camera on its building's tile), -1 if none. */
    private static int buildingAtCamera() {
        int u = cameraX - 30;
        int v = cameraY - 17;
        int x = Math.floorDiv(u + 2 * v + 30, 60);
        int y = Math.floorDiv(2 * v - u + 30, 60);
        if (x < 0 || y < 0 || x >= mapWidth || y >= mapHeight || cellKind[x][y] != 3) {
            return -1;
        }
        return cellValue[x][y];
    }

    /** A classroom opens the classroom screen (44), paging through every classroom; any other building its info (11). */
    private static void openBuilding(int b) {
        selectedBuilding = b;
        cursorX = 0;
        cursorY = 0;
        scroll = 0;
        tabIndex = 0;
        subMode = 0;
        if (facilityCategory[buildingFacility[b]] == 1) {
            classroomCount = 0;
            for (int i = 0; i < buildingCount; i++) {
                if (buildingState[i] > 0 && facilityCategory[buildingFacility[i]] == 1) {
                    if (i == b) {
                        cursorX = classroomCount;
                    }
                    classIndexes[classroomCount++] = i;
                }
            }
            rowCount = classroomCount;
            screen = 44;
        } else {
            screen = 11;
        }
    }

    /** Direction keys move the camera (diagonals in the 2:1 ratio of the tiles, as screen 16 does). */
    private static void moveCamera(ralrarex.android.ui.Controller keys, int speed) {
        if (keys.isHeld(Controller.UP)) {
            cameraY -= speed;
        } else if (keys.isHeld(Controller.DOWN)) {
            cameraY += speed;
        }
        if (keys.isHeld(Controller.RIGHT)) {
            cameraX += speed;
        } else if (keys.isHeld(Controller.LEFT)) {
            cameraX -= speed;
        }
    }

    /** The camera stays inside the map's projected bounds (the bounds screen 16 uses). */
    private static void clampCamera() {
        if (cameraX < -((mapHeight - 2) * 30 - 30)) {
            cameraX = -((mapHeight - 2) * 30 - 30);
        }
        if (cameraX > (mapWidth - 2) * 30 + 30 - 2) {
            cameraX = (mapWidth - 2) * 30 + 30 - 2;
        }
        if (cameraY > (mapWidth - 1 + mapHeight - 1) * 30 / 2 - 3) {
            cameraY = (mapWidth - 1 + mapHeight - 1) * 30 / 2 - 3;
        }
        if (cameraY < 0) {
            cameraY = 0;
        }
    }

    /**
     * Build mode (cursorMode 1, started from screen 1 with placeFacility set): the direction keys move the tile cursor,
     * confirm builds placeFacility there when the tiles are free and the money is there, back leaves build mode.
     */
    private void updatePlacement(ralrarex.android.ui.Controller keys) {
        int f = facilityOf(placeFacility);
        int size = f >= 0 ? footprint(f) : 1;
        if (keys.isRepeated(Controller.UP)) {
            tileY--;
        }
        if (keys.isRepeated(Controller.DOWN)) {
            tileY++;
        }
        if (keys.isRepeated(Controller.LEFT)) {
            tileX--;
        }
        if (keys.isRepeated(Controller.RIGHT)) {
            tileX++;
        }
        tileX = Math.max(2, Math.min(mapWidth - 2 - size, tileX));
        tileY = Math.max(2, Math.min(mapHeight - 2 - size, tileY));
        cameraX = tileX * 30 - tileY * 30 + 30;
        cameraY = tileX * 15 + tileY * 15 + 17;
        if (keys.isPressed(Controller.SOFT_RIGHT)) {
            cursorMode = 0;
            placeFacility = 0;
            return;
        }
        if (keys.isPressed(Controller.CONFIRM) && f >= 0) {
            if (!canPlace(tileX, tileY, size)) {
                showMessage("", 0);
            } else if (baseValues[f] > money) {
                showMessage("\u91d1\u94b1\u4e0d\u8db3\u2026", 0);
            } else {
                addMoney(-baseValues[f], 3);
                int b = placeBuilding(f, tileX, tileY);
                placeBuffer[placeCount++ % placeBuffer.length] = b;
                // a club room is the room of the club chosen on screen 53 (tab 1)
                if (facilityId[f] == 80) {
                    openClubs();
                    if (screen == 53) {
                        selectedBuilding = b;
                        tabIndex = 1;
                        cursorMode = 0;
                    }
                }
                // a facility with a limit (the classrooms) leaves build mode when the limit is reached
                if (facilityCategory[f] == 1 && builtCounts[facilityId[f]] >= bufferB[facilityId[f] - 70]) {
                    cursorMode = 0;
                }
                gameManagerRef.playSe(13);
            }
        }
    }

    private static boolean canPlace(int x, int y, int size) {
        if (x < 2 || y < 2 || x + size > mapWidth - 2 || y + size > mapHeight - 2) {
            return false;
        }
        for (int i = x; i < x + size; i++) {
            for (int j = y; j < y + size; j++) {
                if (cellKind[i][j] != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The catalogue index of a facility id (facilityId), -1 if the catalogue has none. */
    private static int facilityOf(int id) {
        for (int f = 0; f < defaultIndex; f++) {
            if (facilityId[f] == id) {
                return f;
            }
        }
        return -1;
    }

    /** Tiles a side: buildingShapes 2 is a 2 x 2 facility, anything else one tile. */
    private static int footprint(int f) {
        return buildingShapes[f] == 2 ? 2 : 1;
    }

    /** Puts facility f on the map at (x, y) and returns the building index. */
    private static int placeBuilding(int f, int x, int y) {
        int b = buildingCount++;
        buildingX[b] = x;
        buildingY[b] = y;
        buildingFacility[b] = f;
        typeIndex[b] = f;
        buildingState[b] = 1;
        int size = footprint(f);
        for (int i = x; i < x + size; i++) {
            for (int j = y; j < y + size; j++) {
                cellKind[i][j] = facilityId[f] == 11 && facilityCategory[f] != 1 && roomSeats(f) == 0 ? 1 : 3;
                cellValue[i][j] = b;
            }
        }
        roomCapacity[b] = roomSeats(f);
        for (int i = 0; i < roomMembers[b].length; i++) {
            roomMembers[b][i] = -1;
        }
        roomX[b] = x * 30 - y * 30 + 30 - 30;
        roomY[b] = x * 15 + y * 15 + 17 - 15;
        roomWidth[b] = size * 60;
        roomHeight[b] = size * 30;
        builtCounts[facilityId[f]]++;
        countFacilities();
        if (facilityCategory[f] == 1) {
            // class n (1 up) of the grade: the classroom's grade and its number among that grade's classrooms
            buildingClass[b] = (facilityId[f] - 70) * 10 + builtCounts[facilityId[f]];
            for (int p = 0; p < personCount; p++) {
                if (personState[p] > 0 && personType[p] == 0 && personRoom[p] < 0) {
                    seat(p);
                }
            }
        }
        redrawMode = -1;
        return b;
    }

    /** Seats of a room: a classroom holds 4 students, a staff room 4 teachers (the hints of screen 1 say so). */
    private static int roomSeats(int f) {
        if (facilityCategory[f] == 1) {
            return 4;
        }
        if (facilityId[f] == 1 || facilityId[f] == 11 || facilityId[f] >= 51 && facilityId[f] <= 60) {
            return 4;
        }
        return 0;
    }

    /** Map position (centre of the room, plus a step for each member) of a person. */
    private static int personMapX(int p) {
        int b = personRoom[p];
        if (b < 0 || b >= buildingCount) {
            return (mapWidth / 2) * 30 - (mapHeight / 2) * 30 + 30 + (p % 5) * 8 - 16;
        }
        return roomX[b] + roomWidth[b] / 2 + (p % 4) * 8 - 12;
    }

    private static int personMapY(int p) {
        int b = personRoom[p];
        if (b < 0 || b >= buildingCount) {
            return (mapWidth / 2) * 15 + (mapHeight / 2) * 15 + 17 + (p / 5 % 4) * 6;
        }
        return roomY[b] + roomHeight[b] / 2 + (p / 4 % 2) * 6;
    }

    @Override
    public void onPaint(Graphics g) {
        super.onPaint(g);
        int w = formPane.getWidth();
        int h = formPane.getHeight();
        g.setColor(40, 90, 40);
        g.fillRect(0, 0, w, h);
        if (mapWidth <= 0 || mapHeight <= 0) {
            return;
        }
        if (groundImage == null || redrawMode == -1) {
            drawGround();
            redrawMode = 0;
        }
        int ox = -(mapHeight - 1) * 30 - viewX;
        int oy = -viewY;
        g.drawRegion(groundImage, ox, oy, 0, 0, groundImage.getWidth(), groundImage.getHeight());
        // facilities, back to front
        for (int s = 0; s < mapWidth + mapHeight; s++) {
            for (int b = 0; b < buildingCount; b++) {
                if (buildingState[b] > 0 && buildingX[b] + buildingY[b] == s && cellKind[buildingX[b]][buildingY[b]] == 3) {
                    int f = buildingFacility[b];
                    int size = footprint(f);
                    int cx = buildingX[b] * 30 - buildingY[b] * 30 + 30 - viewX;
                    int top = buildingX[b] * 15 + buildingY[b] * 15 + 2 - viewY;
                    // placeholder art: a block of the facility's tile image (one of the six tile images by catalogue index)
                    g.drawRegion(tileImages[f % tileImages.length], cx - 30, top - 16, 0, 0, 60 * size, 30 * size + 15);
                    g.setColor(60, 50, 40);
                    g.drawRect(cx - 30, top - 16, 60 * size - 1, 30 * size + 15);
                }
            }
        }
        // people in their rooms
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0) {
                int x = personMapX(p) - viewX - 8;
                int y = personMapY(p) - viewY - 24;
                if (x > -16 && y > -24 && x < w && y < h) {
                    drawSlot(g, x, y, personFace[p], personPose(p), 3);
                }
            }
        }
        if (cursorMode == 1) {
            int f = facilityOf(placeFacility);
            int size = f >= 0 ? footprint(f) : 1;
            boolean ok = canPlace(tileX, tileY, size) && f >= 0 && baseValues[f] <= money;
            g.setColor(ok ? 255 : 230, ok ? 255 : 40, ok ? 60 : 40);
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    int cx = (tileX + i) * 30 - (tileY + j) * 30 + 30 - viewX;
                    int cy = (tileX + i) * 15 + (tileY + j) * 15 + 17 - viewY;
                    g.drawLine(cx - 30, cy, cx, cy - 15);
                    g.drawLine(cx, cy - 15, cx + 30, cy);
                    g.drawLine(cx + 30, cy, cx, cy + 15);
                    g.drawLine(cx, cy + 15, cx - 30, cy);
                }
            }
        }
        // the date and the money, top left
        g.setColor(255, 255, 255);
        g.fillRect(2, 2, 112, 30);
        g.setColor(30, 30, 30);
        g.drawString((elapsedWeeks / 48 + 1) + "\u5e74" + (elapsedWeeks / 4 % 12 + 1) + "\u6708" + (elapsedWeeks % 4 + 1) + "\u5468", 6, 3);
        g.drawString(formatAmount(money), 6, 17);
    }

    /** Draws every tile of the map as a diamond into groundImage (ground, road, water; facilities stand on ground). */
    private static void drawGround() {
        int width = (mapWidth + mapHeight) * 30;
        int height = (mapWidth + mapHeight) * 15 + 40;
        if (groundImage == null || groundImage.getWidth() != width || groundImage.getHeight() != height) {
            groundImage = new Image(width, height);
        }
        Graphics gg = groundImage.getGraphics();
        gg.setColor(40, 90, 40);
        gg.fillRect(0, 0, width, height);
        int shift = (mapHeight - 1) * 30;
        for (int y = 0; y < mapHeight; y++) {
            for (int x = 0; x < mapWidth; x++) {
                int cx = x * 30 - y * 30 + 30 + shift;
                int top = x * 15 + y * 15 + 2;
                boolean edge = x < 2 || y < 2 || x >= mapWidth - 2 || y >= mapHeight - 2;
                if (edge) {
                    gg.setColor(60, 110, 60);
                } else if (cellKind[x][y] == 1) {
                    gg.setColor(170, 170, 170);
                } else if (cellKind[x][y] == 2) {
                    gg.setColor(90, 150, 230);
                } else {
                    gg.setColor((x + y) % 2 == 0 ? 120 : 110, (x + y) % 2 == 0 ? 190 : 180, 90);
                }
                for (int r = 0; r < 30; r++) {
                    int half = (r < 15 ? r + 1 : 30 - r) * 2;
                    gg.fillRect(cx - half, top + r, half * 2, 1);
                }
            }
        }
    }

    // ---- the calendar: weeks, months, years and the events they open ----
    // The date is elapsedWeeks: year = weeks / 48 + 1, month = weeks / 4 % 12 + 1, week = weeks % 4 + 1 (GameManager's save date).
    // Month 1 is the first month of the school year: the entrance ceremony opens it, the graduation ceremony closes month 12.

    /** Frames of one week: data int 1 is 1 at the fast speed (the setting's stored value is the inverse of the option shown). */
    private static final int WEEK_FRAMES_FAST = 40;
    private static final int WEEK_FRAMES_NORMAL = 80;
    /** The school runs ten years; then the clear-point calculation (screen 48) opens. */
    private static final int CLEAR_WEEKS = 480;

    /** Scene kinds of screen 34 and the screens step() opens, queued in this order for the map. */
    private static final int EV_ENTRANCE = 1;
    private static final int EV_GRADUATION = 2;
    private static final int EV_CAREER_EXAM = 3;
    private static final int EV_EXAM = 4;
    private static final int EV_RANKING = 5;
    private static final int EV_NEWS = 6;
    private static final int EV_MONTH_EVENT = 7;
    private static final int EV_CLEAR = 8;
    private static final int EV_SCHOOL_EVENT = 9;
    private static final int EV_TRIP_RETURN = 10;

    /** Frames gone in the current week. */
    public static int weekFrames;
    /** Events due, opened one at a time whenever the map is showing. */
    public static int[] eventQueue = new int[16];
    public static int eventQueueCount;
    /** Set by loadLevelData: the first week's events are still to be queued. */
    public static int weekStartPending;

    /**
     * Called every frame (by the kind-9 Prompt and by this form on the map). Time runs while the map (screen 0) shows,
     * with or without the command menu; every other screen holds it. Due events open when the map shows and nothing is
     * being placed.
     */
    public static void step() {
        month = elapsedWeeks / 4 % 12;
        activeCount = menuOpen;
        // a class activity's scene (kind 6, started from screen 30) ends in its results (38), which close back to the classroom
        if (screen == 34 && kindId == 6 && eventFinished == 1) {
            eventFinished = 0;
            eventTicks = 0;
            cursorY = 0;
            scroll = 0;
            screen = 38;
        }
        // the map shows only while the game form is under the forms (as Prompt's drawing tests it); not over the title
        if (screen != 0 || FrameTicker.getInstance().getScreen(0) != GameManager.getInstance().gameForm) {
            return;
        }
        // the map shows: an event or class activity that was under way has its results done
        selectedEvent = -1;
        if (weekStartPending == 1) {
            weekStartPending = 0;
            startWeek();
        }
        if (eventQueueCount > 0) {
            if (cursorMode == 1 || menuOpen == 1) {
                return;
            }
            int ev = eventQueue[0];
            eventQueueCount--;
            System.arraycopy(eventQueue, 1, eventQueue, 0, eventQueueCount);
            openEvent(ev);
            return;
        }
        if (cursorMode == 1) {
            return;
        }
        weekFrames++;
        GameManager manager = GameManager.getInstance();
        int weekLength = manager.data != null && manager.data.ints[1] == 1 ? WEEK_FRAMES_FAST : WEEK_FRAMES_NORMAL;
        if (weekFrames >= weekLength) {
            weekFrames = 0;
            endWeek();
            elapsedWeeks++;
            month = elapsedWeeks / 4 % 12;
            startWeek();
        }
    }

    private static void queue(int ev) {
        if (eventQueueCount < eventQueue.length) {
            eventQueue[eventQueueCount++] = ev;
        }
    }

    /**
     * The last week of the month pays the month's accounts; students grow a little every week. The budget's columns start
     * again with their period, before its amounts are booked: the week's every week, the month's and the year's at their turn.
     */
    private static void endWeek() {
        int weekOfYear = elapsedWeeks % 48;
        for (int k = 0; k < classroomSlots.length; k++) {
            for (int io = 0; io < 2; io++) {
                classroomSlots[k][io][2] = 0;
                if (weekOfYear % 4 == 3) {
                    classroomSlots[k][io][1] = 0;
                }
                if (weekOfYear == 47) {
                    classroomSlots[k][io][0] = 0;
                }
            }
        }
        studyWeek();
        workWeek();
        if (weekOfYear % 4 == 3) {
            payMonth();
        }
    }

    /**
     * A week of work: the request (screen 32 or 15/203) and the crafting (screen 52) advance a week's frames towards their
     * durations and, when done, open the facility or club and add the item; club members on a trip count its weeks down
     * and come back (scene 20).
     */
    private static void workWeek() {
        if (clubProgress > 0) {
            clubProgress += WEEK_FRAMES_NORMAL;
            if (clubProgress >= clubDuration) {
                clubProgress = 0;
                if (clubType == 0) {
                    entityKindA[clubId] = 3;
                } else {
                    clubState[clubId] = 3;
                }
            }
        }
        if (craftProgress > 0) {
            craftProgress += WEEK_FRAMES_NORMAL;
            if (craftProgress >= craftDuration) {
                craftProgress = 0;
                itemStock[craftItem] = Math.min(99, itemStock[craftItem] + 1);
            }
        }
        int back = 0;
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && studentTasks[p][4] == 2 && studentTasks[p][1] > 0 && --studentTasks[p][1] == 0) {
                studentTasks[p][4] = 0;
                clubIndex = studentTasks[p][5];
                pickItems[back++] = p;
            }
        }
        if (back > 0) {
            pickCount = back;
            queue(EV_TRIP_RETURN);
        }
    }

    /** Queues what the new week brings. */
    private static void startWeek() {
        int weekOfYear = elapsedWeeks % 48;
        if (elapsedWeeks >= CLEAR_WEEKS && clearFlag == 0 && weekOfYear == 0) {
            queue(EV_CLEAR);
        }
        if (weekOfYear == 0) {
            queue(EV_ENTRANCE);
        }
        // term exams at the end of months 4, 9 and 12 (week 3)
        if (weekOfYear == 14 || weekOfYear == 34 || weekOfYear == 46) {
            queue(EV_EXAM);
        }
        // the employment and entrance examinations of the third year, month 10, week 4
        if (weekOfYear == 39) {
            queue(EV_CAREER_EXAM);
        }
        // the national ranking, then the year's news, in month 11
        if (weekOfYear == 40) {
            queue(EV_RANKING);
            queue(EV_NEWS);
        }
        if (weekOfYear == 47) {
            queue(EV_GRADUATION);
        }
        // the event whose chair was picked (screen 10 tab 3) is held in the last week of the month: the chair prepares it a month
        if (weekOfYear % 4 == 3 && lastEvent >= 0) {
            queue(EV_SCHOOL_EVENT);
        }
        if (weekOfYear % 4 == 0) {
            java.util.Arrays.fill(monthlyCounters, 0);
            queue(EV_MONTH_EVENT);
        }
        // a uniform ordered on screen 55 is worn from the next term (April, September, January)
        if (weekOfYear == 0 || weekOfYear == 20 || weekOfYear == 36) {
            cellHeights[0][0] = savedUniform[0];
            cellHeights[1][0] = savedUniform[1];
        }
    }

    /** Opens one queued event. */
    private static void openEvent(int ev) {
        menuOpen = 0;
        cursorX = 0;
        cursorY = 0;
        scroll = 0;
        subMode = 0;
        tabIndex = 0;
        if (ev == EV_ENTRANCE) {
            admitStudents();
            currentMusic = pickMusic();
            openScene(1);
        } else if (ev == EV_GRADUATION) {
            listCount = 0;
            for (int p = 0; p < personCount; p++) {
                if (personState[p] > 0 && personType[p] == 0 && personClass[p] / 10 == 2) {
                    listItems[listCount++] = p;
                }
            }
            // the graduates' careers were fixed on screen 37; the rest advance a grade at the entrance
            if (listCount > 0) {
                openScene(4);
            }
        } else if (ev == EV_CAREER_EXAM) {
            listCount = 0;
            int passed = 0;
            for (int p = 0; p < personCount; p++) {
                if (personState[p] > 0 && personType[p] == 0 && personClass[p] / 10 == 2) {
                    listItems[listCount++] = p;
                    // the chance to pass is the student's average effective stat, in percent
                    int c = personCharacter[p];
                    int sum = 0;
                    for (int s = 0; s < 5; s++) {
                        sum += layeredValue(c, s);
                    }
                    pupilPassed[p] = random(100) < Math.min(95, sum / 5) ? 1 : 0;
                    if (pupilPassed[p] == 1) {
                        passed++;
                    } else {
                        careerChoice[p] = defaultCareers[1];
                    }
                }
            }
            employRate = listCount > 0 ? passed * 100 / listCount : 0;
            if (listCount > 0) {
                openScene(11);
            }
        } else if (ev == EV_EXAM) {
            holdExam();
            screen = 22;
        } else if (ev == EV_RANKING) {
            rankSchool();
            returnScreen = 0;
            cursorX = 0;
            screen = 41;
        } else if (ev == EV_NEWS) {
            // the year's article; its text is hidden content (blank), its effect is the change in applicants
            eventTitle = "";
            java.util.Arrays.fill(lines, "");
            lineCount = 6;
            lineIndex = 0;
            resultCode = 0;
            applicantChange();
            screen = 35;
        } else if (ev == EV_MONTH_EVENT) {
            listCount = 0;
            for (int i = 0; i < eventTotal; i++) {
                if (eventState[i] == 2 && eventMonth[i] == month + 1 && eventRank[i] <= schoolRank) {
                    listItems[listCount++] = i;
                }
            }
            if (listCount > 0) {
                screen = 45;
            }
        } else if (ev == EV_CLEAR) {
            score = (int) Math.max(0, Math.min(Integer.MAX_VALUE, money / 10000));
            eventTicks = 0;
            eventFinished = 0;
            animTick = 0;
            screen = 48;
        } else if (ev == EV_SCHOOL_EVENT) {
            // started as the debug window starts one; the scene's end reads the pending event and its chair
            selectedEvent = pendingEvent = lastEvent;
            pendingStudent = lastEventPerson;
            lastEvent = -1;
            startEvent(0, selectedEvent);
        } else if (ev == EV_TRIP_RETURN) {
            openScene(20);
        }
    }

    /** Opens the scripted scene (screen 34) of the given kind from its first frame. */
    private static void openScene(int kind) {
        kindId = kind;
        stepCount2 = 0;
        eventTicks = 0;
        eventFinished = 0;
        bannerTick = 0;
        // every actor starts not started (slotFlagB 0), at the speed the scene code resets to after each step (slotRank 8)
        java.util.Arrays.fill(slotFlagB, 0);
        java.util.Arrays.fill(slotRank, 8);
        // kinds 5, 6, 7 and 12 wait for confirm (pendingNode >= 0 sets phaseA) and end powerLevel frames later
        if (kind == 5 || kind == 6 || kind == 7 || kind == 12) {
            pendingNode = 0;
            phaseA = 0;
            powerLevel = 60;
        } else {
            pendingNode = -1;
            phaseA = 0;
        }
        screen = 34;
    }

    /**
     * The entrance: the students of last year move up a grade, and new first-years fill the classrooms' free seats
     * (4 a classroom; a school with no classroom takes in one class of 4). Their ids go to listItems / listCount (scene 1).
     */
    private static void admitStudents() {
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && personType[p] == 0 && personClass[p] / 10 < 2 && elapsedWeeks > 0) {
                // up a grade: into a classroom of the next grade when one has a seat
                leaveRoom(p);
                personClass[p] += 10;
                seat(p);
            }
        }
        int seats = 0;
        int classrooms = 0;
        for (int b = 0; b < buildingCount; b++) {
            if (buildingState[b] > 0 && facilityId[buildingFacility[b]] == 70) {
                classrooms++;
                for (int i = 0; i < roomCapacity[b]; i++) {
                    if (roomMembers[b][i] < 0) {
                        seats++;
                    }
                }
            }
        }
        if (classrooms == 0) {
            seats = 4;
        }
        listCount = 0;
        for (int n = 0; n < seats && personCount < personState.length && characterCount < characterState.length; n++) {
            addUnit(newCharacter(1, 0), 0, -1, 0);
            int p = personCount - 1;
            personClass[p] = 0;
            seat(p);
            listItems[listCount++] = p;
        }
        headCounts[0] = countPersons(0);
        headCounts[1] = countPersons(1);
        enrollmentCounts[0] = headCounts[0];
    }

    /** A new character of the role (0 student, 1 teacher) in the state (1 at the school, 2 a teacher candidate). */
    private static int newCharacter(int state, int role) {
        int c = characterCount++;
        characterFullName[c] = "";
        characterState[c] = state;
        characterRole[c] = role;
        animRootA[c] = random(32);
        animRootB[c] = random(2);
        for (int s = 0; s < 5; s++) {
            baseStats[c][s] = 5 + random(20);
            actorSkills[c][s] = 5 + random(10);
        }
        return c;
    }

    /** A student without a room takes a free seat of a classroom of its grade (facility 70 + grade) and that room's class. */
    private static void seat(int p) {
        for (int b = 0; b < buildingCount; b++) {
            if (buildingState[b] > 0 && facilityId[buildingFacility[b]] == 70 + personClass[p] / 10) {
                for (int i = 0; i < roomCapacity[b]; i++) {
                    if (roomMembers[b][i] < 0) {
                        roomMembers[b][i] = p;
                        personRoom[p] = b;
                        personClass[p] = buildingClass[b];
                        return;
                    }
                }
            }
        }
    }

    /** The person's seat is freed; the person has no room (and no class: grade * 10). */
    private static void leaveRoom(int person) {
        int b = personRoom[person];
        if (b >= 0 && b < buildingCount) {
            for (int i = 0; i < roomMembers[b].length; i++) {
                if (roomMembers[b][i] == person) {
                    roomMembers[b][i] = -1;
                }
            }
        }
        personRoom[person] = -1;
        personClass[person] = personClass[person] / 10 * 10;
    }

    /** Persons of the type at the school: 0 students, 1 teachers (headCounts). */
    private static int countPersons(int type) {
        int n = 0;
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && personType[p] == type) {
                n++;
            }
        }
        return n;
    }

    /**
     * A week of school: each student's stats grow by the level of the subject, teachers in the staff room add one; each
     * student visits one of the built popular spots (facilityVisitors).
     */
    private static void studyWeek() {
        int[] spots = new int[buildingCount];
        int spotCount = 0;
        for (int b = 0; b < buildingCount; b++) {
            if (buildingState[b] > 0 && isPopularSpot(buildingFacility[b]) == 1) {
                spots[spotCount++] = b;
            }
        }
        int teachers = 0;
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && personType[p] == 1) {
                teachers++;
            }
        }
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && personType[p] == 0) {
                int c = personCharacter[p];
                int s = random(5);
                baseStats[c][s] = Math.min(999, baseStats[c][s] + 1 + subjectLevel[s] + (teachers > 0 ? 1 : 0));
                if (spotCount > 0) {
                    facilityVisitors[spots[random(spotCount)]]++;
                }
            }
        }
    }

    /**
     * The month's accounts: tuition of every student in (budget category 0); each teacher's salary (人事费, 5) and each
     * building's upkeep (维护费, 4) out.
     */
    private static void payMonth() {
        headCounts[0] = countPersons(0);
        headCounts[1] = countPersons(1);
        enrollmentCounts[0] = headCounts[0];
        long tuition = (long) calcIncome(0) * headCounts[0];
        if (tuition != 0) {
            addMoney(tuition, 0);
        }
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && personType[p] == 1) {
                addMoney(-salary[personCharacter[p]], 5);
            }
        }
        for (int b = 0; b < buildingCount; b++) {
            if (buildingState[b] > 0) {
                addMoney(-itemDuration[buildingFacility[b]], 4);
            }
        }
    }

    /**
     * A term exam (screen 22): each student's score in subject s is their effective stat against 100 (animSetSubB);
     * subjectScores[s][0] is the new school average and [1] the last one.
     */
    private static void holdExam() {
        int counted = 0;
        int[] totals = new int[5];
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && personType[p] == 0) {
                int c = personCharacter[p];
                for (int s = 0; s < 5; s++) {
                    int v = layeredValue(c, s) + random(11) - 5;
                    animSetSubB[c][s] = Math.max(0, Math.min(100, v));
                    totals[s] += animSetSubB[c][s];
                }
                counted++;
            }
        }
        for (int s = 0; s < 5; s++) {
            subjectScores[s][1] = subjectScores[s][0];
            subjectScores[s][0] = counted > 0 ? totals[s] / counted : 0;
        }
        cursorX = 0;
    }

    /**
     * The national ranking (screen 41): rank 1-200 from the five-subject average (200 when no student can sit it);
     * schoolRanks[1] is the last rank, testScores (the five subjects' total, 0-500) / rankHistory the 15-year chart
     * (this year first, as screen 41 draws it and pays testScores[0] / 10 as its bonus).
     */
    private static void rankSchool() {
        int sum = 0;
        for (int s = 0; s < 5; s++) {
            sum += subjectScores[s][0];
        }
        int average = sum / 5;
        schoolRanks[1] = schoolRanks[0];
        schoolRanks[0] = countPersons(0) == 0 ? 200 : Math.max(1, 200 - average * 2);
        System.arraycopy(testScores, 0, testScores, 1, testScores.length - 1);
        testScores[0] = countPersons(0) == 0 ? 0 : sum;
        System.arraycopy(rankHistory, 0, rankHistory, 1, rankHistory.length - 1);
        rankHistory[0] = schoolRanks[0];
        schoolRank = Math.max(schoolRank, (200 - schoolRanks[0]) / 40);
    }

    /** The year's change in applicants (the 4 x 2 grid of screen 26): better exam averages bring more, worse fewer. */
    private static void applicantChange() {
        int sum = 0;
        int last = 0;
        for (int s = 0; s < 5; s++) {
            sum += subjectScores[s][0];
            last += subjectScores[s][1];
        }
        int trend = (sum - last) / 5;
        for (int i = 0; i < 8; i++) {
            scoreDeltas[i % 4][i / 4] = trend / 4 + random(5) - 1;
        }
        bonusReturnScreen = 0;
    }

    // ---- the rules the screens call ----

    /** Before the game is written: the date and money that GameManager stores beside the blob are already the fields; nothing to gather. */
    public static void prepareSave() {
        headCounts[0] = countPersons(0);
        headCounts[1] = countPersons(1);
    }

    /** After a load (TitleForm): transient state of the map goes back to rest; the saved game itself stays. */
    public static void resetGame() {
        menuOpen = 0;
        menuAnim = 0;
        cursorMode = 0;
        cameraMoving = 0;
        trackedPerson = -1;
        redrawMode = -1;
        if (zoomPercent <= 0) {
            zoomPercent = 100;
        }
    }

    /** After a load: no event is half-run, no screen is stacked. */
    public static void clearState() {
        stackDepth = 0;
        eventFinished = 0;
        afterTalkAction = 0;
        pendingMoney = 0;
        pendingPoints = 0;
    }

    /** TitleForm's phase of the running game (1 = playing). */
    public static void setPhase(int value) {
        phase = value;
    }

    /**
     * A new game (screen 33, row 4): the map of the chosen site (20 x 20, the size Prompt's camera bounds are stated for),
     * the date at the first week, no buildings or people; the entrance ceremony opens on the first frame.
     */
    public static void loadLevelData() {
        mapWidth = 20;
        mapHeight = 20;
        for (int x = 0; x < cellKind.length; x++) {
            java.util.Arrays.fill(cellKind[x], 0);
            java.util.Arrays.fill(cellValue[x], 0);
            java.util.Arrays.fill(cellFlags[x], 0);
            java.util.Arrays.fill(terrainHeight[x], 0);
        }
        buildingCount = 0;
        schoolRank = 1;
        personCount = 0;
        // character 0 is the principal the setup (screen 33) made; new characters follow
        characterCount = 1;
        java.util.Arrays.fill(builtCounts, 0);
        elapsedWeeks = 0;
        month = 0;
        weekFrames = 0;
        // a new game's money is the new game record's (GameManager.longFields)
        money = GameManager.getInstance().data.longs[0];
        eventQueueCount = 0;
        weekStartPending = 1;
        clearFlag = 0;
        screen = 0;
        menuOpen = 0;
        cursorMode = 0;
        trackedPerson = -1;
        zoomPercent = 100;
        cameraX = 30;
        cameraY = (mapWidth - 1 + mapHeight - 1) * 30 / 4;
        tileX = mapWidth / 2;
        tileY = mapHeight / 2;
        redrawMode = -1;
        // the classroom limit of each grade: one classroom for every 4 students of the grade, at least one
        for (int g = 0; g < 3; g++) {
            bufferB[g] = 1;
        }
        // the teacher candidates the staff room's hiring search draws from (screen 11 -> 28): rank 1, a month's salary
        for (int n = 0; n < 8; n++) {
            int c = newCharacter(2, 1);
            characterRank[c] = 0;
            candidateIds[c] = c;
            teacherRank[c][0] = 1;
            salary[c] = 20000;
        }
        countFacilities();
        currentMusic = pickMusic();
    }

    /** Debug window: the state that matters to the rules, to the log. */
    public static void dumpState() {
        log("weeks " + elapsedWeeks + " money " + money + " screen " + screen + " persons " + personCount + " buildings " + buildingCount
                + " events " + eventQueueCount);
    }

    /** 0: tuition a student pays a month (the fee table of each subject at its level); 1: entrance fee; 2: transfer fee (both one month's tuition). */
    public static int calcIncome(int kind) {
        int tuition = 0;
        for (int s = 0; s < 5; s++) {
            int level = Math.max(0, Math.min(subjectFee[s].length - 1, subjectLevel[s]));
            tuition += subjectFee[s][level];
        }
        return tuition;
    }

    /** Price of a request (screen 31) in pool 0-2 (research points: none) or 4 (money): type 0 a facility (its catalogue price), 1 a club (its trip cost). */
    public static int clubCost(int type, int id, int pool) {
        if (id < 0 || pool != 4) {
            return 0;
        }
        return type == 0 ? baseValues[id] : tripCosts[id];
    }

    /** Points an item takes from pool 0-2 to make (unitStats, the costs screen 52 shows), money for pool 4 (itemPrices). */
    public static int itemCost(int item, int pool) {
        if (item < 0) {
            return 0;
        }
        if (pool == 4) {
            return itemPrices[item];
        }
        return pool >= 0 && pool < 3 ? unitStats[item][pool] : 0;
    }

    /** Room of the class activity or event: 0 school event / class activity (scene 6 from screen 30, else 0), 1 outing (8), 2 subject challenge (7). */
    public static void startEvent(int kind, int id) {
        if (kind == 2) {
            selectedSubject = id;
            // the chance falls with the level: 90 % at level 0, 15 points less a level, at least 10 %
            examPassed = random(100) < Math.max(10, 90 - subjectLevel[id] * 15) ? 1 : 0;
            // a pass counts towards screen 39's limit of two a month (monthlyCounters[7]; the month's turn resets it)
            monthlyCounters[7] += examPassed;
            openScene(7);
        } else if (kind == 1) {
            selectedActivity = id;
            openScene(id);
        } else if (screen == 30) {
            selectedEvent = id;
            activityResult();
            openScene(6);
        } else {
            selectedEvent = id;
            lastSlot = -1;
            openScene(0);
        }
    }

    /**
     * The members of the room who take part in the class activity, chosen as scene 6 chooses them: screen 38 lists them
     * (listItems / listCount, scrolled by resultCount) with the gains the scene writes into effectTable.
     */
    private static void activityResult() {
        listCount = 0;
        for (int i = 0; i < roomCapacity[selectedBuilding] && i < roomMembers[selectedBuilding].length; i++) {
            int p = roomMembers[selectedBuilding][i];
            if (p >= 0 && actorLocked[p] == 0 && studentTasks[p][1] == 0) {
                listItems[listCount++] = p;
            }
        }
        resultCount = listCount;
    }

    /** Confirm 202: the chosen student starts the selected activity (a scene of kind 5 in the student's room). */
    public static void beginActivity() {
        if (selectedPerson >= 0) {
            selectedBuilding = personRoom[selectedPerson] >= 0 ? personRoom[selectedPerson] : selectedBuilding;
        }
        openScene(5);
    }

    /** A contest entry for the person (scene 12). */
    public static void beginContest(int person) {
        contestPerson = person;
        selectedPerson = person;
        openScene(12);
    }

    /** The change in applicants an event brings: four (delta col 0, delta col 1, cap col 0, cap col 1) groups, one a row of scoreDeltas; a cap of 0 is none. */
    public static void addEventSlots(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7,
            int a8, int a9, int a10, int a11, int a12, int a13, int a14, int a15) {
        int[] v = {a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14, a15};
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 2; col++) {
                int delta = v[row * 4 + col];
                int cap = v[row * 4 + 2 + col];
                if (cap > 0 && delta > 0 && scoreTotals[row][col] + scoreDeltas[row][col] + delta > cap) {
                    delta = Math.max(0, cap - scoreTotals[row][col] - scoreDeltas[row][col]);
                }
                scoreDeltas[row][col] += delta;
            }
        }
    }

    /** Closing the exam results (screen 22) goes back to the map. */
    public static void finishResults() {
        cursorX = 0;
        scroll = 0;
        screen = 0;
        refreshTick = -999;
    }

    /** Confirm 155: the teacher's new point allocation (classBonus) is added to the teacher's base stats. */
    public static void applyPoints() {
        for (int s = 0; s < 5; s++) {
            baseStats[selectedCharacter][s] = Math.max(0, Math.min(100, baseStats[selectedCharacter][s] + classBonus[s]));
            classBonus[s] = 0;
        }
        screen = 0;
        refreshTick = -999;
    }

    /** The person leaves the school: the seat in the room is freed and the character can appear again. */
    public static void removePerson(int person) {
        if (person < 0) {
            return;
        }
        personState[person] = 0;
        leaveRoom(person);
        if (trackedPerson == person) {
            trackedPerson = -1;
            cursorMode = 0;
        }
        headCounts[0] = countPersons(0);
        headCounts[1] = countPersons(1);
    }

    /** A character joins the school as a person in the room (a free seat of building room; -1 none). */
    public static void addUnit(int character, int flag, int room, int x) {
        int p = 0;
        while (p < personCount && personState[p] > 0) {
            p++;
        }
        if (p >= personState.length) {
            return;
        }
        if (p == personCount) {
            personCount++;
        }
        personState[p] = 1;
        personCharacter[p] = character;
        personType[p] = characterRole[character];
        personFace[p] = animRootA[character];
        personClass[p] = 0;
        actorFlagD[p] = 0;
        // at school (the event chair's pick asks) and free to take part in a class activity (screen 44 takes 10-59)
        attendance[p] = 1;
        studentStatus[p] = 10;
        characterState[character] = 1;
        personRoom[p] = -1;
        if (room >= 0 && room < buildingCount) {
            for (int i = 0; i < roomCapacity[room]; i++) {
                if (roomMembers[room][i] < 0) {
                    roomMembers[room][i] = p;
                    personRoom[p] = room;
                    break;
                }
            }
        }
        for (int q = 0; q < personCount; q++) {
            friendship[p][q] = 0;
            friendship[q][p] = 0;
        }
        headCounts[0] = countPersons(0);
        headCounts[1] = countPersons(1);
    }

    /** The person's current task is dropped (outings and trips set it again). */
    public static void resetUnit(int person) {
        actorPhase[person] = 0;
        actorLocked[person] = 0;
    }

    /** Popularity of a building: the students' visits to it (facilityVisitors), times its level plus one. */
    public static int spotScore(int building) {
        return facilityVisitors[building] * (itemLevels[buildingFacility[building]] + 1);
    }

    /** 1 when the facility type is one people visit (not a classroom or staff room, not a road). */
    public static int isPopularSpot(int facility) {
        return facilityCategory[facility] != 1 && roomSeats(facility) == 0 && facilityId[facility] != 11 ? 1 : 0;
    }

    /** A character's base stat (0-4); -1 is the five added together. */
    public static int sumUnitHealth(int character, int stat) {
        if (stat < 0) {
            int sum = 0;
            for (int s = 0; s < 5; s++) {
                sum += baseStats[character][s];
            }
            return sum;
        }
        return baseStats[character][stat];
    }

    /** A character's effective stat: base stat plus skill plus what items gave the person (teamStats), at most 999. */
    public static int layeredValue(int character, int stat) {
        int items = 0;
        for (int p = 0; p < personCount; p++) {
            if (personCharacter[p] == character && personState[p] > 0) {
                items = teamStats[p][stat];
            }
        }
        return Math.min(999, baseStats[character][stat] + actorSkills[character][stat] + items);
    }

    /** The skill part of a stat. */
    public static int unitLabelHealth(int character, int stat) {
        return actorSkills[character][stat];
    }

    public static int getTypeStat(int character, int stat) {
        return layeredValue(character, stat);
    }

    public static int getStat(int person, int stat) {
        return layeredValue(personCharacter[person], stat);
    }

    /** Points needed in pool stat for entry id (certificate) of kind: the certificate's rank cost row. */
    public static int getStat(int id, int kind, int stat) {
        return stat >= 0 && stat < 3 && id >= 0 ? rankCost[id % rankCost.length][stat] : 0;
    }

    /** The grade name of a character's five stats together (every 100 points a grade). */
    public static String getQualityLabel(int character) {
        return getGradeName(Math.min(5, sumUnitHealth(character, -1) / 100));
    }

    public static int getQualityLabel(int character, int stat) {
        return scoreToLevel(layeredValue(character, stat));
    }

    /** A person's strength in a subject: the effective stat plus the subject's level. */
    public static int rateUnit(int person, int subject) {
        return layeredValue(personCharacter[person], subject % 5) + subjectLevel[subject] * 10;
    }

    /** The selected person's running stat (stat 4 as items raise it). */
    public static int moveDistance() {
        return layeredValue(personCharacter[selectedPerson], 4);
    }

    /** A club's strength: its members' effective stats added. */
    public static int calcPhotoScore(int club) {
        int sum = 0;
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && clubMembership[p] == club) {
                for (int s = 0; s < 5; s++) {
                    sum += layeredValue(personCharacter[p], s);
                }
            }
        }
        return sum / 10;
    }

    /** Sum of a room's members' five stats, over 5; for a popular spot its spotScore. */
    public static int calcPersonScore(int building) {
        if (isPopularSpot(buildingFacility[building]) == 1) {
            return spotScore(building);
        }
        int sum = 0;
        for (int i = 0; i < roomCapacity[building] && i < roomMembers[building].length; i++) {
            int p = roomMembers[building][i];
            if (p >= 0) {
                sum += sumUnitHealth(personCharacter[p], -1);
            }
        }
        return sum / 5;
    }

    /** Bonus a facility (kind 0 building, 1 facility type) gives to stat: its level. */
    public static int calcLevelBonus(int kind, int id, int stat) {
        int f = kind == 0 ? typeIndex[id] : id;
        return menuValues[f % menuValues.length][stat] > 0 ? itemLevels[f] : 0;
    }

    /** The facility's value for a stat (menuValues row of the facility type). */
    public static int getTileValue(int kind, int id, int stat) {
        int f = kind == 0 ? typeIndex[id] : id;
        return menuValues[f % menuValues.length][stat];
    }

    /** A value in grades of 20: 0 for nothing, 1-5 above. */
    public static int scoreToLevel(int score) {
        if (score <= 0) {
            return 0;
        }
        return Math.min(5, score / 20 + 1);
    }

    /** Chance in percent that a person reaches a career (or wins against target): the average effective stat. */
    public static int getHitChance(int person, int target, int kind) {
        int sum = 0;
        for (int s = 0; s < 5; s++) {
            sum += layeredValue(personCharacter[person], s);
        }
        return Math.max(0, Math.min(100, sum / 5));
    }

    /** An event between two persons: friendship grows. */
    public static void triggerEvent(int kind, int person, int other) {
        if (person >= 0 && other >= 0) {
            friendship[person][other] = Math.min(999, friendship[person][other] + 10);
            friendship[other][person] = Math.min(999, friendship[other][person] + 10);
        }
    }

    /** Students of the same room become friendlier every call. */
    public static void updateRelations() {
        for (int p = 0; p < personCount; p++) {
            for (int q = 0; q < personCount; q++) {
                if (p != q && personState[p] > 0 && personState[q] > 0 && personRoom[p] >= 0 && personRoom[p] == personRoom[q]) {
                    friendship[p][q] = Math.min(999, friendship[p][q] + 1);
                }
            }
        }
    }

    /** A confession: it succeeds when the target's friendship is 100 or more; then both are partners. */
    public static void confess(int person, int target) {
        if (friendship[target][person] >= 100) {
            partnerIndex = target;
            studentTasks[person][4] = 2;
            studentTasks[target][4] = 2;
        }
    }

    /** Counts built facilities by id (builtCounts) and the classroom limit per grade (bufferB: one per 4 students of the grade, at least 1). */
    public static void countFacilities() {
        java.util.Arrays.fill(builtCounts, 0);
        for (int b = 0; b < buildingCount; b++) {
            if (buildingState[b] > 0) {
                builtCounts[facilityId[buildingFacility[b]]]++;
            }
        }
        workshopLevel = builtCounts[81];
        int[] perGrade = new int[3];
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && personType[p] == 0) {
                perGrade[Math.max(0, Math.min(2, personClass[p] / 10))]++;
            }
        }
        for (int g = 0; g < 3; g++) {
            bufferB[g] = Math.max(1, (perGrade[g] + 3) / 4);
        }
        for (int e = 0; e < dictCount; e++) {
            if (entityKindA[actionItemIds[gradeGroups[e][0]]] >= 3 && entityKindA[actionItemIds[gradeGroups[e][1]]] >= 3) {
                dictUnlocked[e] = 1;
            }
            areaStatus[countryIndex[e]] = builtCounts[gradeGroups[e][0]] > 0 && builtCounts[gradeGroups[e][1]] > 0 ? 1 : 0;
        }
    }

    /** The students, sorted: 0 by grade and class, 1 by the five stats, 2 by friendship count, 3 by name; count in sortedCount. */
    public static int[] sortStudents(int order) {
        sortedCount = 0;
        for (int p = 0; p < personCount; p++) {
            if (personState[p] > 0 && personType[p] == 0) {
                sortedList[sortedCount++] = p;
            }
        }
        Integer[] list = new Integer[sortedCount];
        for (int i = 0; i < sortedCount; i++) {
            list[i] = sortedList[i];
        }
        java.util.Arrays.sort(list, (a, b) -> {
            if (order == 1) {
                return sumUnitHealth(personCharacter[b], -1) - sumUnitHealth(personCharacter[a], -1);
            }
            if (order == 3) {
                return characterFullName[personCharacter[a]].compareTo(characterFullName[personCharacter[b]]);
            }
            return personClass[a] - personClass[b];
        });
        for (int i = 0; i < sortedCount; i++) {
            sortedList[i] = list[i];
        }
        return sortedList;
    }

    /** The map's music: one of the in-game tracks by season (the tracks GameManager stops before a new one: 2, 3, 4, 5 for months 1-3, 4-6, 7-9, 10-12). */
    public static int pickMusic() {
        int[] seasons = {2, 3, 4, 5};
        return seasons[elapsedWeeks / 12 % 4];
    }

    /** The body sprite of a person: the character's body. */
    public static int personPose(int person) {
        if (person < 0) {
            return 0;
        }
        return animRootB[personCharacter[person]];
    }

    /** Degrees from (x1, y1) towards (x2, y2): 0 is +x, 90 is -y (the scene's step reads the tables at angle + 90). */
    public static int computeAngle(int x1, int y1, int x2, int y2) {
        return (int) Math.round(Math.toDegrees(Math.atan2(y1 - y2, x2 - x1)));
    }

    public static int computeDistance(int x1, int y1, int x2, int y2) {
        return (int) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

    /** A hit in a scene: the actor's stamina goes down. */
    public static void damageSprite(int person, int amount) {
        if (person >= 0) {
            actorMoney[person] = Math.max(0, actorMoney[person] - amount);
        }
    }

    /** An actor's pose mark in a scene. */
    public static void paintCell(int person, int value) {
        if (person >= 0) {
            actorPhase[person] = value;
        }
    }

    /** Height of a person's footing on the map (the terrain under the room). */
    public static int getUnitOffsetY(int person) {
        int b = person >= 0 ? personRoom[person] : -1;
        if (b < 0 || b >= buildingCount) {
            return 0;
        }
        return terrainHeight[buildingX[b]][buildingY[b]] / 20 * 15;
    }

    /** The map cell at map position (x, y): {tile x, tile y, kind}. */
    public static int[] searchWall(int x, int y) {
        int tx = (x / 30 + y / 15) / 2;
        int ty = (y / 15 - x / 30) / 2;
        int kind = tx >= 0 && ty >= 0 && tx < mapWidth && ty < mapHeight ? cellKind[tx][ty] : -1;
        return new int[] {tx, ty, kind};
    }

    // ---- names (the name tables are hidden content: blank) ----

    public static String characterName(int character) {
        return characterFullName[character];
    }

    /** Grade and class of a student (personClass = grade * 10 + class, classes from 1), e.g. "1-2"; "" for class 0 (no class). */
    public static String className(int cls) {
        return cls % 10 == 0 ? "" : (cls / 10 + 1) + "-" + cls % 10;
    }

    public static String buildingName(int building) {
        return itemNames3[typeIndex[building]];
    }

    public static String clubName(int type, int id) {
        if (id < 0) {
            return "";
        }
        return type == 0 ? clubNames[id] : effectNames[id];
    }

    public static String unitLabel(int character) {
        return characterFullName[character];
    }

    public static String describeUnit(int building) {
        return buildingName(building);
    }

    public static String getGradeName(int grade) {
        return gradNames[Math.max(0, grade) % gradNames.length];
    }

    // ---- camera and views ----

    /** The portrait of an event window: image id of the panel sheet (the caller sets portraits[0]). */
    public static void loadPortrait(int id) {
        eventImage = id;
    }

    public static void loadHelpImage() {
    }

    /** From the building info (1): the catalogue's page (47) of the selected building's facility; from the catalogue (0): the building info (11). */
    public static void openFacilityInfo(int from) {
        pushScreen(screen);
        cursorY = 0;
        scroll = 0;
        if (from == 1) {
            selectedFacility = buildingFacility[selectedBuilding];
            screen = 47;
        } else {
            screen = 11;
        }
    }

    /** The school's clubs (screen 53), as screen 19's third row lists them. */
    public static void openClubs() {
        listCount = 0;
        for (int i = 0; i < clubCount; i++) {
            if (clubState[i] >= 3) {
                listItems[listCount++] = i;
            }
        }
        if (listCount == 0) {
            showMessage("\u6211\u4eec\u5b66\u6821\u8fd8\u6ca1\u6709\u793e\u56e2\u3002", 0);
            return;
        }
        cursorX = 0;
        cursorY = 0;
        tabIndex = 0;
        scroll = 0;
        screen = 53;
    }

    public static void openPopup(int id, int choice) {
        returnScreen = screen;
        confirmId = id;
        confirmChoice = choice;
        screen = 15;
    }

    /** A how-to-play page (screen 7) as a guide. */
    public static void showGuide(int page, int b, int c) {
        tutorialPage = page;
        screen = 7;
    }

    /** The tile cursor of build mode starts under the camera. */
    public static void resetCursor() {
        tileX = Math.max(2, Math.min(mapWidth - 3, (cameraX / 30 + cameraY / 15) / 2));
        tileY = Math.max(2, Math.min(mapHeight - 3, (cameraY / 15 - cameraX / 30) / 2));
        cameraMoving = 0;
    }

    /** The camera moves at once to the tracked person's room (cameraFromX/Y -> cameraToX/Y, set by the caller). */
    public static void startTracking() {
        cameraDelay = 0;
        cameraMoving = 1;
    }

    /** The view's top-left from the camera (the camera is the centre of the screen). */
    public static void updateView() {
        viewX = cameraX - screenWidth / 2;
        viewY = cameraY - screenHeight / 2;
        scrollX = viewX;
        scrollY = viewY;
    }

    // ---- GameOverlay's pop-up icons (effect kinds 2 and 3) ----

    public static int[] iconIds = new int[256];
    public static int[] iconWidths = new int[256];
    public static int[] iconHeights = new int[256];
    public static int[] iconOffsets = new int[256];

    public int iconFrame(int icon) {
        return animFrame / 4 % 2;
    }

    public void drawIcon(Graphics g, int x, int y, int id, int frame, int w, int h, int offset) {
        drawGlyph(g, x, y, id + frame);
    }

    public void drawTag(Graphics g, int x, int y, int tag) {
        drawGlyph(g, x, y, tag);
    }

    /** Every value writeGame keeps, as they stand once the tables above are set: a new game on a first launch. */
    private static final byte[] firstState;
    static {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            writeGame(out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        firstState = out.toByteArray();
    }
}
